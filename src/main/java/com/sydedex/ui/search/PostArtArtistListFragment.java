/*
 * Lists search results that mix art works with an optional pinned artist column. Parameters arrive
 * through newInstance, which also stores mode and keyword as arguments that initParams restores,
 * or through the setter methods. Those setters must be called before the view is built for
 * showSearchArtist to trigger the artist search. loadListData picks the global search or the
 * original-art search depending on isSearchGlobal. Every reply comes back to onSuccess as method
 * 2, sorted by its type. The filter dialog's condition is compared with the last applied values on
 * dismiss, and the list reloads only when something changed.
 */
package com.sydedex.ui.search;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.sydedex.adapter.PostArtArtistAdapter;
import com.sydedex.app.R;
import com.sydedex.app.databinding.FragmentArtArtistBinding;
import com.sydedex.bean.JsonHomeUser;
import com.sydedex.bean.JsonListArt;
import com.sydedex.controller.SearchController;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.ui.base.BaseListFragment;
import com.sydedex.ui.dialog.ArtFilterDialog;
import com.sydedex.utils.SpUtils;
import com.sydedex.utils.ToastUtils;

import java.util.List;

public class PostArtArtistListFragment extends BaseListFragment<FragmentArtArtistBinding> {

    /**
     * Set to "true" by the three-argument setParameters or to the caller's value by the long
     * setParameters. Only the global search sends it; the original-art search passes the literal
     * "available" in that position.
     */
    private String is_market;
    private static final String IS_SCROLL = "true";
    private static final int SIZE = 10;
    private String mode;
    public void setMode(String mode){
        this.mode = mode;
    }

    private String keyword;

    /**
     * 是否是全局搜索
     */
    private boolean isSearchGlobal = true;
    /**
     * Stays -1 unless setOriginalParameter supplies an id. It is only used by the original-art
     * search.
     */
    private int categoryId = -1;
    private String isScroll = IS_SCROLL;
    /**
     * Null until the long setParameters runs; the filter path passes "10".
     */
    private String size ;

    /**
     * 设置参数
     */
    public void setOriginalParameter(String keyword, int musId) {
        // Once this is cleared, loadListData always uses searchOriginalArt with categoryId.
        // Nothing in this class sets it back to true.
        isSearchGlobal = false;
        this.keyword = keyword;
        this.categoryId = musId;
    }

    /**
     * showSearchArtist only has an effect when this runs before initViews, which is where the
     * artist search starts.
     */
    public void setParameters(String mode, String keyword, boolean isByChannel) {
        // Callers pass the mode first, then the keyword. Only market items are requested.
        this.keyword = keyword;
        this.mode = mode;
        this.showSearchArtist = isByChannel;
        is_market = "true";
    }


    /**
     * Replaces every query value at once and copies lastId into scrollId, where null restarts
     * paging. It always turns on showSearchArtist, so later art pages may pin the artist column.
     */
    public void setParameters(String keyword,
                              String mode,
                              String isScroll,
                              String size,
                              String lastId,
                              String is_market,
                              String price_range,
                              String length_range,
                              String width_range,
                              String colorRGB
    ) {
        this.keyword = keyword;
        this.mode = mode;
        this.isScroll = isScroll;
        this.size = size;
        this.scrollId = lastId;
        this.is_market = is_market;
        this.price_range = price_range;
        this.length_range = length_range;
        this.width_range = width_range;
        this.showSearchArtist = true;
        this.color = colorRGB;

    }

    /**
     * The fields are set directly as well as stored in the arguments. initParams reads them back
     * from the bundle.
     */
    public static PostArtArtistListFragment newInstance(String mode, String keyword) {
        PostArtArtistListFragment fragment = new PostArtArtistListFragment();
        fragment.mode = mode;
        fragment.keyword = keyword;
        // Also kept in the arguments, so a page that the pager's fragment manager re-creates
        // keeps them.
        Bundle args = new Bundle();
        args.putString("mode", mode);
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean showSearchArtist;

    /**
     * Kept only for a reply with a nonzero total. A later zero-total reply keeps the earlier user.
     */
    private JsonHomeUser searchResultUser;
    private SearchController searchController;

    public String getChannel() {
        return keyword;
    }


    @Override protected void initParams() {
        super.initParams();
        Bundle args = getArguments();
        // Bundle values override mode and keyword from the setters. A fragment built without
        // newInstance and no arguments keeps the setter values.
        if (args != null) {
            mode = args.getString("mode");
            keyword = args.getString("keyword");
        }
        // The 2 here is the method number that onSuccess handles for both art pages and artist
        // results.
        searchController = SearchController.getInstance(this, 2);
        addController(searchController);
    }

    @Override protected void initViews(View root, Bundle savedInstanceState) {
        super.initViews(root, savedInstanceState);
        setListWidget(binding.rvContent, binding.refresh);
        adapter = new PostArtArtistAdapter(getActivity(), keyword);
        RecyclerViewUtils.setLinearManagerAndAdapter(binding.rvContent, adapter);
        binding.rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The quick-return button appears only when scrolling up (dy < 0) with the first
                // visible item at position 5 or later. It also needs the "showQuickReturn"
                // preference to be false. quickReturnTop stores true there, so after one tap the
                // button no longer reappears.
                if (dy < 0 && !SpUtils.getInstance(getContext()).getBoolean("showQuickReturn", false)) {
                    if (binding.tvQuickReturnTop.getVisibility() != View.VISIBLE
                            && layoutManager.findFirstVisibleItemPosition() >= 5) {

                        binding.tvQuickReturnTop.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        loadMoreType = 1;
        if (showSearchArtist) {
            // Its reply arrives in onSuccess as a JsonHomeUser under method 2.
            searchController.searchArtist(keyword, "3", null);
        }
    }

    @Override protected void loadListData() {
        if (isSearchGlobal) {
            // Before any filter is applied, price_range, length_range, width_range and color are
            // null.
            searchController.searchGlobalArtArtist(keyword, mode, isScroll, size, scrollId, is_market, price_range, length_range, width_range, null, color);
        } else {
            searchController.searchOriginalArt(keyword, categoryId, isScroll, size, scrollId, "available", price_range, length_range, width_range, null,color, null);
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_art_artist_layout;
    }

    @Override public void onSuccess(int method, Object content) {
        // Only method 2 is handled here. Method 6 goes to the superclass, and any other number is
        // ignored.
        switch (method) {
            case 2:
                if (content != null) {
                    cleanAllIfRefresh();
                    if (content instanceof List) {
                        List d = (List) content;
                        adapter.appendItems(d);
                    } else if (content instanceof JsonHomeUser) {
                        if (showSearchArtist) {
                            JsonHomeUser d = (JsonHomeUser) content;

                            // A zero total leaves searchResultUser as it was, so no column is
                            // pinned for an empty artist search.
                            if(d.getTotal()!=0)
                                searchResultUser = d;//只有搜到人的时候才去显示专栏
                        } else {
                            // Without an artist search, a JsonHomeUser reply is paged like an art
                            // list.
                            processDataByScrollId(content);
                        }
                    } else if (content instanceof JsonListArt) {
                        processDataByScrollId(content);

                        // Pinning happens only if the artist result arrived before this art page.
                        // The column is inserted at position 0 once per list.
                        if (showSearchArtist && searchResultUser != null && !adapter.getList().contains(searchResultUser)) {
                            //专栏置顶

                            adapter.appendItem(0, searchResultUser);

                        }

                        // This runs after the pin step, so a pinned column alone is enough to
                        // suppress the empty toast.
                        if (adapter.getList().size() == 0) {
                            ToastUtils.showShortToast(getActivity(), "暂无数据");
                        }
                    }
                }

                // Runs for null content too, so loading and refresh states reset even when a reply
                // carries no data.
                resetLoadMoreState();
                finishRefresh();
                break;
            case 6:
                super.onSuccess(method, content);
                break;
            default:
                break;
        }
    }


    private String color;
    private String price_range;
    /**
     * 尺寸范围
     */
    private String length_range;

    private String width_range;




    private ArtFilterDialog.FilterCondition filterCondition;
    private ArtFilterDialog filterDialog;

    /**
     * 需求中最终的筛选条件
     */
    private Boolean finalArtState = true;
    private String finalPriceRange;
    private String finalLengthRange;
    private String finalWidthRange;
    private String finalColorCondition;

    public void filterArtArtist() {
        // Empties the list before the refresh, so results from the old filter are not mixed with
        // the new ones.
        cleanAll();
        startRefresh(false);
    }


    private void filterDataIfRequire() {
        // For example, if the dialog's width range differs from finalWidthRange, all five final
        // values are copied. The query is then rebuilt with a null lastId, size "10" and the art
        // state as is_market text, and the list reloads.
        if (checkNeedFilter()) {
            changeFinalCondition();
            setParameters(
                keyword,
                mode,
                IS_SCROLL,
                String.valueOf(SIZE),
                null,
                finalArtState + "",
                finalPriceRange,
                finalLengthRange,
                finalWidthRange,
                finalColorCondition
            );
            filterArtArtist();

        }
    }

    private void changeFinalCondition() {
        finalArtState = filterCondition.artState;
        finalPriceRange = filterCondition.priceRange;
        finalLengthRange = filterCondition.lengthRange;
        finalWidthRange =filterCondition.widthRange;
        finalColorCondition = filterCondition.colorCondition;
    }


    private boolean checkNeedFilter() {
        // A change in any one of the five values triggers a reload. TextUtils.equals treats two
        // nulls as equal, so leaving a range unset is not a change.
        return filterCondition.artState != finalArtState
                || !TextUtils.equals(filterCondition.priceRange, finalPriceRange)
                || !TextUtils.equals(filterCondition.lengthRange, finalLengthRange)
                || !TextUtils.equals(filterCondition.widthRange, finalWidthRange)
                || !TextUtils.equals(filterCondition.colorCondition,finalColorCondition);
    }

    /**
     * 显示作品筛选条件的dialog
     */
    public void showDialog() {
        // The dialog and its FilterCondition are fetched once and reused on every later show. Each
        // dismiss goes through filterDataIfRequire.
        if (filterDialog == null) {
            filterDialog = new ArtFilterDialog(getActivity());
            filterCondition = filterDialog.getFilterCondition();
            filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override public void onDismiss(DialogInterface dialog) {
                    filterDataIfRequire();
                }
            });
        }

        filterDialog.show();
    }

    public void quickReturnTop() {
        if (binding.tvQuickReturnTop.getVisibility() == View.VISIBLE) {
            binding.tvQuickReturnTop.setVisibility(View.GONE);
        }
        // Storing true here switches off the scroll listener's quick-return check from now on.
        SpUtils.getInstance(getActivity()).putBoolean("showQuickReturn", true);
        binding.rvContent.scrollToPosition(0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the quick-return scroll listener and calls cleanHooks on the adapter when it is
        // a PostArtArtistAdapter.
        binding.rvContent.clearOnScrollListeners();
        if(adapter != null && adapter instanceof PostArtArtistAdapter ) {
            ((PostArtArtistAdapter) adapter).cleanHooks();
        }
    }
}
