/*
 * Shows a paged list of art and artist search results for one channel in a refreshable
 * RecyclerView, driven by SearchControl. Callers configure it through newInstance or one of the
 * setParameters overloads before its views are built. initViews creates the HomeListAdapter and,
 * when showSearchArtist is set, first issues an artist search. loadListData requests a page with
 * the stored filters, and both requests report back through onSuccess under hook id 4, which
 * merges the results into the adapter.
 */
package com.sydedex.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sydedex.adapter.HomeListAdapter;
import com.sydedex.app.R;
import com.sydedex.bean.JsonHomeArt;
import com.sydedex.bean.JsonHomeUser;
import com.sydedex.controller.SearchControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.ui.BaseListFragment;
import com.sydedex.utils.ToastUtils;

import java.util.List;

@HYLayout(R.layout.fragment_art_artist_layout)
public class ArtAndArtistListFragment extends BaseListFragment {
    @HYView(R.id.rv_content)
    private RecyclerView recyclerView;

    @HYView(R.id.refresh)
    private SwipeRefreshLayout refreshLayout;

    private String channel;

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Short form: it also marks results as market-only by setting is_market to "true". The other
     * filters keep their current values.
     */
    public void setParameters(String mode, String channel, boolean showSearchArtist) {
        this.channel = channel;
        this.mode = mode;
        this.showSearchArtist = showSearchArtist;
        is_market = "true";
    }

    /**
     * Full filter form: isNextKey becomes the inherited scrollId, and showSearchArtist is always
     * turned on here.
     */
    public void setParameters(String channel, String mode, String isScroll, String size,
                              String isNextKey, String is_market, String price_range,
                              String length_range, String width_range, String color) {
        this.channel = channel;
        this.mode = mode;
        this.isScroll = isScroll;
        this.size = size;
        scrollId = isNextKey;
        this.is_market = is_market;
        this.price_range = price_range;
        this.length_range = length_range;
        this.width_range = width_range;
        showSearchArtist = true;
        this.color = color;
    }

    /**
     * Only sets mode and channel, so showSearchArtist stays false and is_market stays null unless
     * a setParameters call follows.
     */
    public static ArtAndArtistListFragment newInstance(String mode, String channel) {
        ArtAndArtistListFragment fragment = new ArtAndArtistListFragment();
        fragment.mode = mode;
        fragment.channel = channel;
        return fragment;
    }

    public String getChannel() {
        return channel;
    }

    private SearchControl searchControl = new SearchControl();
    private String mode;
    private boolean showSearchArtist;
    private String isScroll = "true";
    private String size;
    private String is_market;
    private String price_range;
    private String length_range;
    private String width_range;
    private JsonHomeUser searchResultUser;
    private String color;

    @Override
    public void initViews(View view) {
        super.initViews(view);
        setListWidget(recyclerView, refreshLayout);
        adapter = new HomeListAdapter(getActivity(), channel);
        RecyclerViewUtils.setLinearManagerAndAdapter(recyclerView, adapter);
        loadMoreType = 1;
        // Fires before any list data arrives. Its JsonHomeUser reply is held in searchResultUser
        // rather than shown, for use when the art results come back empty.
        if (showSearchArtist) {
            searchControl.searchArtist(channel, "3", null);
        }
    }

    @Override
    protected void loadListData() {
        // Every value except the null between width_range and color comes from the fields set
        // through setParameters.
        searchControl.searchArtArtist(channel, mode, isScroll, size, scrollId, is_market, price_range, length_range, width_range, null, color);
    }

    @Override
    public void onSuccess(int id, Object content) {
        switch (id) {
            case 4:
                if (content != null) {
                    // Runs for every non-null result, so cleanAllIfRefresh is called before each
                    // kind of merge below.
                    cleanAllIfRefresh();
                    if (content instanceof List) {
                        List list = (List) content;
                        adapter.appendItems(list);
                    } else if (content instanceof JsonHomeUser) {
                        // With showSearchArtist set, a JsonHomeUser reply is the artist search
                        // from initViews, so it is stored and not paged in.
                        if (showSearchArtist) {
                            searchResultUser = (JsonHomeUser) content;
                        } else {
                            processDataByScrollId(content);
                        }
                    } else if (content instanceof JsonHomeArt) {
                        processDataByScrollId(content);
                        // Pins the stored artist at index 0 only when the art page left the list
                        // empty; for example, a search with no matching works still shows the
                        // matching artist row.
                        if (showSearchArtist && adapter.getList().size() == 0 && searchResultUser != null) {
                            adapter.getList().add(0, searchResultUser);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Checked after merging, so the toast appears only when the branch taken left
                    // the adapter empty.
                    if (adapter.getList().size() == 0) {
                        ToastUtils.showShortToast(getActivity(), "暂无数据");
                    }
                    resetLoadMoreState();
                }
                break;
        }
    }

    public void filterArtArtist() {
        // Empties the adapter before requesting again, so results under new filters don't mix with
        // old ones.
        cleanAll();
        startRefresh(false);
    }

    @Override
    public void addHook(IController.Hook hook) {
        // Id 4 is the only case onSuccess handles; results under other ids fall through the
        // switch.
        searchControl.hookIds(hook, 4);
    }


}
