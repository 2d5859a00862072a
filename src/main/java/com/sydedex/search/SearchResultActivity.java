/*
 * Shows paged search results for the query passed in the launching intent, and lets the user
 * narrow them with price, size and for-sale filters or search again from the action bar. One
 * shared SearchArts object holds every current filter. Each UI handler changes it, clears its
 * scroll id when the result set should start over, and sends it through request to SearchControl.
 * Responses come back in onSuccess or onError under id 2, the id bound in addHook, where
 * mIsReflush decides whether the hits replace the adapter list or are appended to it. Scrolling to
 * the end sends the same object again with the last scroll id to fetch the next page, and
 * mIsRequest stops a second scroll load while one is pending.
 */
package com.sydedex.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.controller.SearchControl;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexAnimation;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.core.widget.rangerbar.RangeBar;
import com.sydedex.login.LoginActivity;
import com.sydedex.protocol.mode.request.Search;
import com.sydedex.protocol.mode.request.SearchArts;
import com.sydedex.protocol.mode.response.SearchDetail;
import com.sydedex.search.adapter.SearchResultAdapter;
import com.sydedex.user.cart.ShopCartActivity;
import com.sydedex.widget.DividerItemDecoration;

/**
 * 描述：搜索结果
 */
@HYLayout(R.layout.activity_search_result_layout)
public class SearchResultActivity extends BaseActivity {

    @HYView(R.id.rv_search_list)
    RecyclerView rv_search_list;

    @HYView(R.id.rb_seek)
    RangeBar rb_seek;

    @HYView(R.id.view_fliter)
    View view_fliter;

    @HYView(R.id.rl_size)
    RelativeLayout rl_size;

    @HYView(R.id.rl_price)
    RelativeLayout rl_price;

    @HYView(R.id.rl_filter)
    RelativeLayout rl_filter;

    @HYView(R.id.bg_filter_bg)
    View bg_filter_bg;

    @HYView(R.id.bg_size_blue)
    View bg_size_blue;

    @HYView(R.id.bg_price_blue)
    View bg_price_blue;

    @HYView(R.id.iv_price)
    ImageView iv_price;

    @HYView(R.id.tv_price)
    TextView tv_price;

    @HYView(R.id.ib_price_cancle)
    ImageButton ib_price_cancle;

    @HYView(R.id.iv_filter)
    ImageView iv_filter;

    @HYView(R.id.tv_filter)
    TextView tv_filter;

    @HYView(R.id.ib_filter_cancle)
    ImageButton ib_filter_cancle;

    @HYView(R.id.iv_size)
    ImageView iv_size;

    @HYView(R.id.tv_size)
    TextView tv_size;

    @HYView(R.id.ib_size_cancle)
    ImageButton ib_size_cancle;

    /**
     * Together with view_fliter, these are the drop-down panels for size and price; onCreate hides
     * them, and the expand methods animate them open and shut.
     */
    @HYView(R.id.view_fliter_size)
    View view_fliter_size;

    @HYView(R.id.view_fliter_price)
    View view_fliter_price;

    /**
     * The size boxes cb_small, cb_nomal and cb_big act as one single-choice group in onClick, and
     * cb_all and cb_sale act as another for the market filter.
     */
    @HYView(R.id.cb_nomal)
    CheckBox cb_nomal;

    @HYView(R.id.cb_all)
    CheckBox cb_all;

    @HYView(R.id.cb_small)
    CheckBox cb_small;

    @HYView(R.id.cb_sale)
    CheckBox cb_sale;

    @HYView(R.id.cb_big)
    CheckBox cb_big;


    private String title;
    /**
     * Cursor from the last successful response. It is copied into searchArts only for
     * scroll-triggered page loads, while every filter change or new query sets the request's
     * scroll id to null so results start over.
     */
    private String scroll_id;
    /**
     * One request object shared by every handler, so a filter set in one handler stays in force
     * for all later requests until its cancel path sets it back to null.
     */
    SearchArts searchArts;
    private String size = "10";
    /**
     * Upper price bound sent when the right thumb sits on the last, open-ended entry of items.
     */
    private static int MAX = 10000000;
    /**
     * Labels for the range bar's thumb indices: index i shows items[i] and, except for the last
     * entry, the same value is also sent as the price bound.
     */
    private String[] items = {"0", "1000", "5000", "10000", "50000", "不限"};
    SearchResultAdapter searchResultAdapter;

    /**
     * When true, the next successful response replaces the list instead of appending to it; every
     * filter or query change sets it, and a handled response or an error clears it.
     */
    private boolean mIsReflush;
    /**
     * Set only by the scroll listener and cleared in onSuccess and onError, so scrolling cannot
     * start a second page request while one is outstanding.
     */
    private boolean mIsRequest;

    /**
     * Open state of each drop-down panel. Each expand method flips its own flag, and tapping a
     * header in onClick also closes the other two panels.
     */
    boolean isSizeExpand = false;
    boolean isPriceExpand = false;
    boolean isFilterExpand = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras with a "title" entry, as launch supplies from its
        // bundle; getExtras returns null when there are no extras.
        title = getIntent().getExtras().getString("title");
        setSearchTitle(title);
        showNavigationIcon();
        // Panels start hidden to match the false expand flags, so the first expand call animates
        // them open.
        view_fliter_size.setVisibility(View.GONE);
        view_fliter_price.setVisibility(View.GONE);
        view_fliter.setVisibility(View.GONE);
        initRecycleView();
        initSeekBar();
        showLoadingDialog();
        // The request is built once here; later handlers only change its fields and send it again.
        searchArts = SearchArts.build(null, null, size, null, null, title, "true", null, null);
        request(searchArts);
    }

    public void setSearchTitle(String t) {
        this.title = t;
        setTitle(title);
    }

    LinearLayoutManager mLinearLayoutManager;

    public void initRecycleView() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_search_list.setLayoutManager(mLinearLayoutManager);
        searchResultAdapter = new SearchResultAdapter(this);
        rv_search_list.setAdapter(searchResultAdapter);
        rv_search_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                // The footer row is left out of the count. With 10 results plus a footer,
                // getItemCount is 11 and totalItemCount is 10, so once position 10 (the footer) is
                // visible a load starts.
                int totalItemCount = mLinearLayoutManager.getItemCount() - (searchResultAdapter.mShowFooter ? 1 : 0);
                // Loads only on downward scrolls, when the end is visible and no scroll load is
                // pending. Sending the stored scroll_id makes the server continue from the
                // previous page, and mIsReflush is left as it is, so onSuccess normally appends.
                if (lastVisibleItem >= totalItemCount && dy > 0 && (!mIsRequest)) {
                    mIsRequest = true;
                    searchArts.setScroll_id(scroll_id);
                    request(searchArts);
                }
            }
        });
        // Adds a 10 dp light grey gap between result rows.
        rv_search_list.addItemDecoration(new DividerItemDecoration(
                getActivity(), 1, SydedexDisplayUtil.dp2Px(getActivity(), 10), Color.parseColor("#f5f5f5")));
    }

    public void initSeekBar() {
        rb_seek.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onTouchUpListerner(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                // When a thumb is released, the price panel is toggled through expandPrice, and
                // both the header label and the request are updated for the chosen range.
                expandPrice();
                // The label shows the raw entries; for example, thumbs 1 and 3 give "1000-10000".
                StringBuffer str = new StringBuffer();
                str.append(items[leftThumbIndex]);
                str.append("-");
                str.append(items[rightThumbIndex]);
                tv_price.setText(str.toString());
                tv_price.setTextColor(getResources().getColor(R.color.blue));
                bg_price_blue.setVisibility(View.VISIBLE);
                ib_price_cancle.setVisibility(View.VISIBLE);
                // The request value is "low,high": thumbs 0 and 2 give "0,5000", while a right
                // thumb on index 5, the last entry, sends MAX instead, giving "0,10000000".
                StringBuffer p = new StringBuffer();
                p.append(items[leftThumbIndex]).append(",");
                if (rightThumbIndex == items.length - 1) {
                    p.append(MAX);
                } else {
                    p.append(items[rightThumbIndex]);
                }
                searchArts.setPrice_range(p.toString());
                // Clearing the scroll id and the list here, with mIsReflush set, makes the
                // response start a new result list instead of continuing the previous one.
                searchArts.setScroll_id(null);
                mIsReflush = true;
                searchResultAdapter.getList().clear();
                searchResultAdapter.notifyDataSetChanged();
                request(searchArts);
            }

            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
            }
        });
    }

    /**
     * Toggles the price panel: it flips isPriceExpand, swaps the arrow icon and animates
     * view_fliter_price to the new state over 90 dp. expandSize and expandFilter do the same with
     * 105 dp and 60 dp.
     */
    public void expandPrice() {
        if (isPriceExpand) {
            isPriceExpand = false;
            iv_price.setImageResource(R.mipmap.icon_arrow_down);
            SydedexAnimation.animal(view_fliter_price,
                    isPriceExpand, SydedexDisplayUtil.dp2Px(this, 90));
        } else {
            isPriceExpand = true;
            iv_price.setImageResource(R.mipmap.icon_arrow_up);
            SydedexAnimation.animal(view_fliter_price,
                    isPriceExpand, SydedexDisplayUtil.dp2Px(this, 90));
        }
    }

    public void expandSize() {
        if (isSizeExpand) {
            isSizeExpand = false;
            iv_size.setImageResource(R.mipmap.icon_arrow_down);
            SydedexAnimation.animal(view_fliter_size,
                    isSizeExpand, SydedexDisplayUtil.dp2Px(this, 105));
        } else {
            isSizeExpand = true;
            iv_size.setImageResource(R.mipmap.icon_arrow_up);
            SydedexAnimation.animal(view_fliter_size,
                    isSizeExpand, SydedexDisplayUtil.dp2Px(this, 105));
        }
    }

    public void expandFilter() {
        if (isFilterExpand) {
            isFilterExpand = false;
            iv_filter.setImageResource(R.mipmap.icon_arrow_down);
            SydedexAnimation.animal(view_fliter,
                    isFilterExpand, SydedexDisplayUtil.dp2Px(this, 60));
        } else {
            isFilterExpand = true;
            iv_filter.setImageResource(R.mipmap.icon_arrow_up);
            SydedexAnimation.animal(view_fliter,
                    isFilterExpand, SydedexDisplayUtil.dp2Px(this, 60));
        }
    }

    @HYOnClick({R.id.rl_size, R.id.rl_price, R.id.rl_filter,
            R.id.ib_price_cancle, R.id.ib_size_cancle, R.id.ib_filter_cancle,
            R.id.cb_all, R.id.cb_sale, R.id.cb_big, R.id.cb_small, R.id.cb_nomal})
    public void onClick(View v) {
        // Tapping a header toggles its own panel first and then closes any other open panel, so
        // tapping an open header just closes it.
        switch (v.getId()) {
            case R.id.rl_price:
                expandPrice();
                if (isSizeExpand) {
                    expandSize();
                }
                if (isFilterExpand) {
                    expandFilter();
                }
                break;
            case R.id.ib_price_cancle:
                // Resets the price header only while the price panel is closed. It clears
                // price_range but sends no request, so the change applies to the next request
                // another handler sends.
                if (!isPriceExpand) {
                    tv_price.setText(R.string.price);
                    tv_price.setTextColor(getResources().getColor(android.R.color.black));
                    bg_price_blue.setVisibility(View.GONE);
                    ib_price_cancle.setVisibility(View.GONE);
                    searchArts.setPrice_range(null);
                }
                break;

            case R.id.rl_size:
                expandSize();
                if (isPriceExpand) {
                    expandPrice();
                }
                if (isFilterExpand) {
                    expandFilter();
                }
                break;

            case R.id.ib_size_cancle:
                // Resets the size group and both size ranges without sending a request; the
                // cleared ranges apply from the next request.
                cancleSize();
                searchArts.setLength_range(null);
                searchArts.setWidth_range(null);
                break;
            case R.id.rl_filter:
                expandFilter();
                if (isPriceExpand) {
                    expandPrice();
                }
                if (isSizeExpand) {
                    expandSize();
                }
                break;

            case R.id.ib_filter_cancle:
                // Resets the market choice the same way, with no request; is_market stays null
                // until a market box is picked again.
                cancleFilter();
                searchArts.setIs_market(null);
                break;

            // All and for-sale form a single-choice pair: picking one checks and whitens it and
            // unchecks and greys the other. All removes is_market, while for-sale sets it to
            // "true".
            case R.id.cb_all:
                mIsReflush = true;
                tv_filter.setText(getString(R.string.all));
                tv_filter.setTextColor(getResources().getColor(R.color.blue));
                cb_all.setChecked(true);
                cb_sale.setChecked(false);
                cb_all.setTextColor(Color.WHITE);
                bg_filter_bg.setVisibility(View.VISIBLE);
                cb_sale.setTextColor(getResources().getColor(android.R.color.darker_gray));
                searchArts.setIs_market(null);
                searchArts.setScroll_id(null);
                // Restarts the results from the first page with the other filters kept, then
                // contractionFilter shows the header's active state and toggles the filter panel.
                showLoadingDialog();
                request(searchArts);
                contractionFilter();
                break;

            case R.id.cb_sale:
                mIsReflush = true;
                tv_filter.setText(getString(R.string.vendibility));
                tv_filter.setTextColor(getResources().getColor(R.color.blue));
                bg_filter_bg.setVisibility(View.VISIBLE);
                cb_sale.setChecked(true);
                cb_all.setChecked(false);
                cb_sale.setTextColor(Color.WHITE);
                cb_all.setTextColor(getResources().getColor(android.R.color.darker_gray));
                searchArts.setIs_market("true");
                searchArts.setScroll_id(null);
                showLoadingDialog();
                request(searchArts);
                contractionFilter();
                break;
            case R.id.cb_small:
                mIsReflush = true;
                CheckBox small_checkBox = (CheckBox) v;
                // Tapping a box that is already checked unchecks it, so the else branch checks it
                // again; a size option therefore stays chosen until ib_size_cancle clears it.
                if (small_checkBox.isChecked()) {
                    cb_small.setTextColor(Color.WHITE);
                    cb_nomal.setTextColor(getResources().getColor(android.R.color.darker_gray));
                    cb_big.setTextColor(getResources().getColor(android.R.color.darker_gray));
                    cb_nomal.setChecked(false);
                    cb_big.setChecked(false);
                } else {
                    cb_small.setChecked(true);
                }
                tv_size.setText("50x50以内");
                tv_size.setTextColor(getResources().getColor(R.color.blue));
                // Length and width get the same "min,max" string; the three options send 0,50,
                // then 50,100, then 100,10000.
                searchArts.setLength_range("0,50");
                searchArts.setWidth_range("0,50");
                searchArts.setScroll_id(null);
                showLoadingDialog();
                request(searchArts);
                contractionSize();
                break;
            case R.id.cb_nomal:
                mIsReflush = true;
                CheckBox nomal_checkBox = (CheckBox) v;
                if (nomal_checkBox.isChecked()) {
                    cb_nomal.setTextColor(Color.WHITE);
                    cb_small.setTextColor(getResources().getColor(android.R.color.darker_gray));
                    cb_big.setTextColor(getResources().getColor(android.R.color.darker_gray));
                    cb_small.setChecked(false);
                    cb_big.setChecked(false);
                } else {
                    cb_nomal.setChecked(true);
                }
                tv_size.setText("100x100以内");
                tv_size.setTextColor(getResources().getColor(R.color.blue));
                searchArts.setLength_range("50,100");
                searchArts.setWidth_range("50,100");
                searchArts.setScroll_id(null);
                showLoadingDialog();
                request(searchArts);
                contractionSize();
                break;
            case R.id.cb_big:
                mIsReflush = true;
                CheckBox big_checkBox = (CheckBox) v;
                if (big_checkBox.isChecked()) {
                    cb_big.setTextColor(Color.WHITE);
                    cb_small.setTextColor(getResources().getColor(android.R.color.darker_gray));
                    cb_nomal.setTextColor(getResources().getColor(android.R.color.darker_gray));
                    cb_small.setChecked(false);
                    cb_nomal.setChecked(false);
                } else {
                    cb_big.setChecked(true);
                }
                tv_size.setText("100x100以上");
                tv_size.setTextColor(getResources().getColor(R.color.blue));
                searchArts.setLength_range("100,10000");
                searchArts.setWidth_range("100,10000");
                searchArts.setScroll_id(null);
                showLoadingDialog();
                request(searchArts);
                contractionSize();
                break;
        }
    }

    /**
     * Restores only the size header and boxes to their unselected look; onClick clears the request
     * fields itself.
     */
    public void cancleSize() {
        tv_size.setText(R.string.size);
        tv_size.setTextColor(getResources().getColor(android.R.color.black));
        bg_size_blue.setVisibility(View.GONE);
        ib_size_cancle.setVisibility(View.GONE);
        cb_big.setChecked(false);
        cb_small.setChecked(false);
        cb_nomal.setChecked(false);
        cb_nomal.setTextColor(getResources().getColor(android.R.color.darker_gray));
        cb_small.setTextColor(getResources().getColor(android.R.color.darker_gray));
        cb_big.setTextColor(getResources().getColor(android.R.color.darker_gray));
    }

    /**
     * Same reset for the market header and its two boxes, with the request field cleared by
     * onClick.
     */
    public void cancleFilter() {
        tv_filter.setText(R.string.filter);
        tv_filter.setTextColor(getResources().getColor(android.R.color.black));
        bg_filter_bg.setVisibility(View.GONE);
        ib_filter_cancle.setVisibility(View.GONE);
        cb_all.setChecked(false);
        cb_sale.setChecked(false);
        cb_all.setTextColor(getResources().getColor(android.R.color.darker_gray));
        cb_sale.setTextColor(getResources().getColor(android.R.color.darker_gray));
    }

    /**
     * Marks the size header as active by showing its blue background and cancel button, then
     * toggles the size panel through expandSize.
     */
    public void contractionSize() {
        bg_size_blue.setVisibility(View.VISIBLE);
        ib_size_cancle.setVisibility(View.VISIBLE);
        expandSize();
    }

    public void contractionFilter() {
        bg_filter_bg.setVisibility(View.VISIBLE);
        ib_filter_cancle.setVisibility(View.VISIBLE);
        expandFilter();
    }

    /**
     * Every search goes through here. Results are not returned; they reach onSuccess or onError
     * under id 2.
     */
    private void request(SearchArts s) {
        SearchControl.getInstance().getSearchResult(s);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_result, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        // The SearchView in the action bar lets the user search again without leaving the screen.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        // Both callbacks return true so the search item may expand and collapse.
        MenuItemCompat.setOnActionExpandListener(menuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A new query keeps the price, size and market filters already in searchArts and
                // restarts paging. Returning false lets SearchView carry out its default submit
                // handling.
                mIsReflush = true;
                setSearchTitle(query);
                setTitle(query);
                showLoadingDialog();
                searchArts.setQ(query);
                searchArts.setScroll_id(null);
                request(searchArts);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The cart needs a signed-in user; without one, the login screen opens instead.
            case R.id.action_shop:
                if (UserManagerControl.getInstance().isLogin()) {
                    ShopCartActivity.launch(getActivity());
                } else {
                    LoginActivity.launch(getActivity());
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Callers must put a "title" String in the bundle, since onCreate reads it with no check.
     */
    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void addHook(IController.Hook hook) {
        // Binds SearchControl results to id 2, the id that onSuccess and onError switch on.
        hook.bound(SearchControl.getInstance(), 2);
        SearchControl.getInstance().addHook(hook);
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        // Clearing mIsRequest on every success, refreshes included, lets scrolling load pages
        // again.
        mIsRequest = false;
        switch (id) {
            case 2:
                SearchDetail searchDetail = (SearchDetail) content;
                // Saves the cursor for the next scroll-triggered page.
                scroll_id = searchDetail.getScroll_id();
                // Append path, used when the adapter already has a list and no refresh is pending.
                // Hits go after the existing rows, and the footer stays while fewer rows than
                // total are loaded: for example, 20 of 35 keeps it and 35 of 35 hides it.
                if (searchResultAdapter.getList() != null && (!mIsReflush)) {
                    searchResultAdapter.hideHead();
                    if (searchDetail.getHits() != null) {
                        searchResultAdapter.getList().addAll(searchDetail.getHits());
                    }
                    if (searchResultAdapter.getList().size() < searchDetail.getTotal()) {
                        searchResultAdapter.showFooter();
                    } else {
                        searchResultAdapter.hideFooter();
                    }
                } else {
                    // Refresh path, also taken when the adapter has no list. A zero total empties
                    // any old rows and shows the failure header with no footer. The break skips
                    // the shared notify and leaves mIsReflush true, so the next response also
                    // replaces the list.
                    if (searchDetail.getTotal() == 0) {
                        if (searchResultAdapter.getList() != null && searchResultAdapter.getList().size()  > 0) {
                            searchResultAdapter.getList().clear();
                        }
                        searchResultAdapter.setHeadImageRes(R.mipmap.icon_search_faile);
                        searchResultAdapter.setHeadText(getString(R.string.search_faile));
                        searchResultAdapter.showHead();
                        searchResultAdapter.hideFooter();
                        searchResultAdapter.notifyDataSetChanged();
                        break;
                    }
                    searchResultAdapter.hideHead();
                    // Otherwise the hits become the whole list; for example, 10 hits of a total of
                    // 42 show the footer so scrolling can fetch more.
                    searchResultAdapter.setList(searchDetail.getHits());
                    if (searchDetail.getHits().size() < searchDetail.getTotal()) {
                        searchResultAdapter.showFooter();
                    } else {
                        searchResultAdapter.hideFooter();
                    }
                }
                searchResultAdapter.notifyDataSetChanged();
                // Cleared only after a handled response, so later scroll pages are appended.
                mIsReflush = false;
                break;
        }
    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        // Both flags reset on error, so scrolling can try again and the next response is treated
        // as a page load.
        mIsRequest = false;
        mIsReflush = false;
        switch (id) {
            case 2:
                if (searchResultAdapter != null) {
                    // The failure header appears only when the adapter has no list at all; rows
                    // already shown stay visible after a failed page load.
                    if (searchResultAdapter.getList() == null) {
                        searchResultAdapter.setHeadImageRes(R.mipmap.icon_search_faile);
                        searchResultAdapter.setHeadText(getString(R.string.search_faile));
                        searchResultAdapter.showHead();
                        searchResultAdapter.notifyDataSetChanged();
                    }
                }
                handleErrorList(code, msg, Search.class);
                break;
        }
    }
}
