/*
 * Base fragment for a paged list built on a fixed layout. initParams sets common_list_layout, and
 * initViews finds the refresh layout and the RecyclerView by id, wires their listeners and
 * installs the adapter, which a subclass must have assigned by then. Subclasses implement
 * loadListData. A refresh resets the paging state and loads 800 ms after showing the spinner, and
 * reaching the bottom loads the next page when canLoadMore allows it. processSuccess routes
 * results by type to cursor, scroll-id or page handling, which append items and update the footer.
 * onError stops loading, makes the footer clickable so a tap retries through onFooterClick, and
 * shows the message in a toast.
 */
package com.sydedex.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.sydedex.adapter.BaseAdapter;
import com.sydedex.app.R;
import com.sydedex.bean.JsonBaseList;
import com.sydedex.bean.JsonBasePage;
import com.sydedex.core.listener.OnRcvScrollListener;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.utils.ToastUtils;
import com.sydedex.widget.SydedexRecycleAdapter;

import java.util.List;

/**
 * 列表刷新基类
 */
public abstract class BaseListFragment2 extends BaseFragment
        implements SydedexRecycleAdapter.FooterClick {

    /**
     * Paging modes for loadMoreType, chosen through setLoadMoreType.
     */
    public static final int LOAD_MORE_TYPE_SCROLL_ID = 1;
    public static final int LOAD_MORE_TYPE_CURSOR = 2;
    public static final int LOAD_MORE_TYPE_PAGE = 3;
    /**
     * A page with at least this many items lets page-mode load-more continue.
     */
    public static final int LIMIT_COUNT = 10;

    /**
     * Both are looked up by id in setListWidget and stay null if the layout lacks them; every use
     * checks for that.
     */
    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    /**
     * 当前页码
     */
    protected int currentPage;
    /**
     * Paging tokens from responses, kept for the subclass's next request: scrollId from scroll-id
     * results, and after and nextUrl from cursor results.
     */
    protected String scrollId;
    protected String nextUrl;
    protected String after;
    protected String before;
    /**
     * 已加载
     */
    private int currentCount;
    /**
     * 服务器返回总数
     */
    private int actualCount;
    /**
     * 每页实际数目
     */
    private int actualPerCount;

    /**
     * isRefresh makes the next response clear the list and stop the spinner; loadingMore holds
     * back further bottom-scroll loads until a response or an error arrives.
     */
    private boolean isRefresh;
    private boolean loadingMore;
    /**
     * Defaults to cursor paging, unlike BaseListFragment; an unrecognised value makes canLoadMore
     * false.
     */
    private int loadMoreType = LOAD_MORE_TYPE_CURSOR;

    /**
     * Must be assigned before initViews, since it is handed to the RecyclerView there and used
     * without null checks by the processing and footer code.
     */
    protected BaseAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initParams();
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        setListWidget(contentView);
        // Runs after setListWidget, so the RecyclerView found there receives the layout manager
        // and the adapter.
        RecyclerViewUtils.setLinearManagerAndAdapter(recyclerView, adapter, 1);
    }

    public BaseListFragment2 setLoadMoreType(int type) {
        // Returns this, so the mode can be chained where the fragment is created.
        this.loadMoreType = type;
        return this;
    }

    public void setListWidget(View contentView) {
        // The views are looked up by fixed ids, so a layout used here needs refresh and rv_content
        // for the listeners to be attached.
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_content);
        initListWidget();
    }

    /**
     * Logs the value that the current mode's load-more check uses.
     */
    private void debugLoadMore() {
        switch (loadMoreType) {
            case LOAD_MORE_TYPE_SCROLL_ID:
                Log.e("BaseListFragment", "currentCount:" + currentCount + ",actualCount:" + actualCount);
                break;
            case LOAD_MORE_TYPE_CURSOR:
                Log.e("BaseListFragment", "nextUrl:" + nextUrl);
                break;
            case LOAD_MORE_TYPE_PAGE:
                Log.e("BaseListFragment", "limitCount:" + LIMIT_COUNT + ",perCount:" + actualPerCount);
                break;
        }

    }

    private void initListWidget() {
        if (recyclerView != null)
            recyclerView.setOnScrollListener(new OnRcvScrollListener() {
                @Override
                public void onBottom() {
                    // Bottom of the list: ask for the next page only when the active mode reports
                    // more data.
                    if (canLoadMore()) {
                        startLoadMore();
                    }
                }
            });

        if (refreshLayout != null)
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh starts a refresh without the loading dialog.
                    startRefresh(false);
                }
            });
    }

    /**
     * e.g. in cursor mode, a response with an empty next link makes this false, so the footer
     * hides and bottom scrolls stop loading.
     */
    protected boolean canLoadMore() {
        boolean canLoadMore = false;
        switch (loadMoreType) {
            case LOAD_MORE_TYPE_SCROLL_ID:
                canLoadMore = checkLoadMoreByScrollId();
                break;
            case LOAD_MORE_TYPE_CURSOR:
                canLoadMore = checkLoadMoreByCursor();
                break;
            case LOAD_MORE_TYPE_PAGE:
                canLoadMore = checkLoadMoreByPage();
                break;
        }
        return canLoadMore;
    }

    protected final boolean checkLoadMoreByScrollId() {
        // e.g. 20 loaded against a server total of 35 allows another page.
        return currentCount < actualCount;
    }

    protected final boolean checkLoadMoreByCursor() {
        // Null and empty next links both end cursor paging.
        return !TextUtils.isEmpty(nextUrl);
    }

    protected final boolean checkLoadMoreByPage() {
        // e.g. a full page of 10 allows another request, while a later page of 4 stops it.
        return LIMIT_COUNT <= actualPerCount;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        // The initial load runs only when refreshThreshold says so, which by default means the
        // adapter list is empty.
        if (adapter != null && refreshThreshold()) {
            if (refreshLayout != null) {
                startRefresh(false);
            } else {
                startRefresh(false);
            }
        }

    }

    /**
     * refresh阀值，默认是只要没有数据就去刷新，可以重写
     *
     * @return
     */
    protected boolean refreshThreshold() {
        // Requires adapter.getList() to be non-null, since its size is read.
        return adapter.getList().size() == 0;
    }

    /**
     * 恢复所有的记录参数，每次刷新时 都需要做这个操作
     */
    private void resetParameters() {
        // Runs at the start of every refresh so paging restarts at page 1 with no tokens;
        // currentCount is cleared later by cleanAll, when the refresh response arrives.
        before = null;
        after = null;
        actualCount = 0;
        isRefresh = true;
        scrollId = null;
        currentPage = 1;
    }

    /**
     * 默认使用refreshLayout来刷新
     */
    public final void startRefresh() {
        startRefresh(false);
    }


    public final void startRefresh(boolean showLoadingDialog) {
        // With a refresh layout, the load waits behind the spinner; without one, loadListData runs
        // immediately.
        resetParameters();
        if (showLoadingDialog)
            showLoadingDialog();
        if (refreshLayout != null) {
            refreshLayout();
        } else {
            loadListData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void refreshLayout() {
        // post queues the spinner change on the view's UI thread; loadListData is then delayed a
        // further 800 ms.
        isRefresh = true;
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadListData();
                    }
                }, 800);

            }
        });
    }

    private void finishRefresh() {
        // Acts once per refresh because the flag is cleared here; load-more responses leave the
        // spinner alone.
        if (isRefresh) {
            isRefresh = false;
            if (refreshLayout != null)
                refreshLayout.setRefreshing(false);
        }
    }

    /**
     * 假如是刷新清楚所以items
     */
    protected void cleanAllIfRefresh() {
        if (isRefresh) {
            cleanAll();
        }
    }

    protected final void cleanAll() {
        // Resets the scroll-id count together with the adapter, so the comparison with the total
        // restarts from zero.
        currentCount = 0;
        adapter.removeAll();
    }


    /**
     * 刷新数据
     */
    protected abstract void loadListData();

    private void startLoadMore() {
        // Ignores repeated bottom callbacks while a page is loading; processSuccess and onError
        // clear the flag.
        if (!loadingMore) {
            loadingMore = true;
            loadListData();
        }
    }

    protected final void resetLoadMoreState() {
        if (loadingMore) {
            loadingMore = false;
        }
    }

    /**
     * 给游标赋值
     *
     * @param paging
     */
    protected final void setCursorParameter(JsonBasePage.Paging paging) {
        // paging and paging.cursors must be non-null; the concatenation makes after a string,
        // which is the text null when the cursor is null.
        after = paging.cursors.after + "";
        nextUrl = paging.next;
    }

    /**
     * Overridable, but cleanAllIfRefresh must run before appending, because isRefresh is still
     * true here and processSuccess only clears it afterwards.
     */
    protected void processDataByCursor(Object resultData) {
        cleanAllIfRefresh();
        JsonBasePage basePage = (JsonBasePage) resultData;
        setCursorParameter(basePage.paging);
        // An empty data list appends nothing, but the cursor tokens still advance from this
        // response.
        if (basePage.data != null && !basePage.data.isEmpty())
            adapter.appendItems(basePage.data);
        toggleFooter();
    }

    protected void processDataByScrollId(Object resultData) {
        cleanAllIfRefresh();
        JsonBaseList basePage = (JsonBaseList) resultData;
        scrollId = basePage.getScroll_id();
        actualCount = basePage.getTotal();
        List items = basePage.getHits();
        // e.g. a refresh with 10 hits sets the count to 10 after cleanAll, and each later page
        // adds its size; getHits must not return null.
        currentCount += items.size();
        adapter.appendItems(items);
        toggleFooter();
    }

    protected void processDataByPage(Object resultData) {
        cleanAllIfRefresh();
        List items = (List) resultData;
        // Page counters move only when a list arrives; e.g. the first page after a refresh takes
        // currentPage from 1 to 2 and records its size for checkLoadMoreByPage.
        if (items != null) {
            currentPage++;
            actualPerCount = items.size();
        }
        adapter.appendItems(items);
        toggleFooter();
    }

    /**
     * 初始化一些必要的参数，包括 {@link #setContentViewId(int)}
     */
    @Override
    protected void initParams() {
        // An override of initParams that skips super leaves this list layout unset.
        setContentViewId(R.layout.common_list_layout);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 御用相应成功之后的处理
     *
     * @param method
     * @param resultData
     */
    @Override
    public void onSuccess(int method, Object resultData) {
        super.onSuccess(method, resultData);
        // All success handling happens in processSuccess, which subclasses can override.
        processSuccess(method, resultData);
    }

    protected void processSuccess(int type, Object entity) {
        // A null entity changes no data, but still stops the spinner and unblocks load-more.
        if (entity != null) {
            // Routes by the runtime type of the result, not by loadMoreType; anything else goes to
            // handleOtherSuccess.
            if (entity instanceof JsonBasePage) {
                processDataByCursor(entity);
            } else if (entity instanceof JsonBaseList) {
                processDataByScrollId(entity);
            } else if (entity instanceof List) {
                processDataByPage(entity);
            } else {
                handleOtherSuccess(type, entity);
            }
        }
        // Both run after the handlers, so cleanAllIfRefresh above still sees isRefresh as true.
        resetLoadMoreState();
        finishRefresh();
    }


    /**
     * 对于除了Json{@link com.sydedex.bean.JsonBase}的规范数据的额外处理  是否已经被处理
     *
     * @param method
     * @param object
     * @return
     */
    public boolean handleOtherSuccess(int method, Object object) {
        // Override to consume responses that are not list data; the default does nothing.
        return false;
    }

    public boolean handleError(int method, int Code, String msg) {
        return true;
    }

    /**
     * 结束刷新，并把footer设为可点击以便重试
     *
     * @param method
     * @param msg
     */
    @Override
    public void onError(int method, String msg) {
        // The loading state is cleared before the footer update, so a footer tap or a scroll can
        // start a new request.
        super.onError(method, msg);
        finishRefresh();
        resetLoadMoreState();
        // true makes the footer clickable, but only if canLoadMore still holds; otherwise the
        // footer is hidden.
        toggleFooter(true);
        // Appending an empty string means a null message shows as the text null.
        ToastUtils.showShortToast(getContext(), msg + "");

    }

    private void toggleFooter() {
        // Normal updates keep the footer non-clickable; only onError passes true.
        toggleFooter(false);
    }

    private void toggleFooter(boolean active) {
        if (canLoadMore()) {
            adapter.setFooterClickable(active);
            adapter.showFooter();
        } else {
            adapter.hideFooter();
        }
        // Notifies the last adapter position, so that row redraws with the new footer state.
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }

    @Override
    public void onFooterClick() {
        // Retries by calling loadListData directly, without the loadingMore guard that scroll
        // loads use.
        loadListData();
    }

    /**
     * Turns pull-to-refresh on or off, with no effect when the layout has no refresh view.
     */
    public void setSwipeRefreshEnable(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enable);
        }
    }
}
