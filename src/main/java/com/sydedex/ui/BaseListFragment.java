/*
 * Base fragment that drives a paged RecyclerView list. Subclasses implement loadListData to issue
 * a request and receive results through onSuccess or onError. A refresh resets the paging state,
 * shows the SwipeRefreshLayout spinner when there is one, and then loads. Scrolling to the bottom
 * loads the next page only if canLoadMore allows it and no load-more is pending. Results are
 * routed by runtime type to cursor, scroll-id or page handling, which clear the adapter first when
 * refreshing, append items, record the next-page state and show or hide the adapter footer. The
 * listeners exist only after setListWidget is called.
 */
package com.sydedex.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import com.sydedex.adapter.BaseAdapter;
import com.sydedex.bean.JsonBaseList;
import com.sydedex.bean.JsonBasePage;
import com.sydedex.controller.base.IController;
import com.sydedex.core.listener.OnRcvScrollListener;

import java.util.List;

/**
 * 列表刷新基类
 *
 */
public abstract class BaseListFragment extends com.sydedex.app.BaseFragment {

    /**
     * Selects which of the three canLoadMore checks applies; subclasses set loadMoreType to one of
     * these values.
     */
    public static final int LOAD_MORE_TYPE_SCROLL_ID = 1;
    public static final int LOAD_MORE_TYPE_CURSOR = 2;
    public static final int LOAD_MORE_TYPE_PAGE = 3;
    /**
     * Page-size threshold: a page returning at least this many items is taken to mean another page
     * may follow.
     */
    public static final int LIMIT_COUNT = 10;
    /**
     * Defaults to scroll-id paging; a value outside the three constants makes canLoadMore return
     * false.
     */
    protected int loadMoreType = LOAD_MORE_TYPE_SCROLL_ID;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * 当前页码
     */
    protected int currentPage;
    /**
     * Paging tokens kept for subclasses that build the next request. scrollId comes from scroll-id
     * responses, and after and nextUrl from cursor responses; a non-empty nextUrl is what permits
     * cursor load-more.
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
     * isRefresh marks the pending response as a refresh, so the list is cleared before appending
     * and the spinner is stopped. loadingMore blocks a second load-more until a response or an
     * error resets it.
     */
    private boolean isRefresh;
    private boolean loadingMore;
    /**
     * Must be set by the subclass before results arrive; the processing and footer methods call it
     * without a null check, while lazyLoad skips the load when it is null.
     */
    protected BaseAdapter adapter;


    public BaseListFragment() {
        super();
    }

    /**
     * 封装你对recyclerView的初始化操作
     *
     * @param recyclerView
     */
    public void setListWidget(RecyclerView recyclerView, SwipeRefreshLayout refresh) {
        // Either widget may be null, in which case its listener is simply not attached.
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = refresh;
        initListWidget();
    }

    /**
     * Logs the value that the load-more check for the current loadMoreType depends on.
     */
    private void debugLoadMore() {
        switch (loadMoreType) {
            case LOAD_MORE_TYPE_SCROLL_ID:
                Log.e(BaseListFragment.class.getSimpleName(), "currentCount:" + currentCount + ",actualCount:" + actualCount);
                break;
            case LOAD_MORE_TYPE_CURSOR:
                Log.e(BaseListFragment.class.getSimpleName(), "nextUrl:" + nextUrl);
                break;
            case LOAD_MORE_TYPE_PAGE:
                Log.e(BaseListFragment.class.getSimpleName(), "limitCount:" + LIMIT_COUNT + ",perCount:" + actualPerCount);
                break;
        }

    }

    private void initListWidget() {
        if (recyclerView != null)
            recyclerView.setOnScrollListener(new OnRcvScrollListener() {
                @Override
                public void onBottom() {
                    // Reached the list bottom: request the next page only when the active paging
                    // mode reports more data.
                    if (canLoadMore())
                        startLoadMore();
                }
            });

        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A user pull refreshes without the loading dialog.
                    startRefresh(false);
                }
            });
    }

    /**
     * Dispatches on loadMoreType; e.g. with LOAD_MORE_TYPE_PAGE and a last page of 7 items, 10 <=
     * 7 is false, so loading stops and toggleFooter hides the footer.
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
        // True while fewer items are held than the server total; e.g. 20 loaded of 35 allows more,
        // while 40 of 35 does not.
        return currentCount < actualCount;
    }

    protected final boolean checkLoadMoreByCursor() {
        // A null or empty next link ends cursor paging.
        return !TextUtils.isEmpty(nextUrl);
    }

    protected final boolean checkLoadMoreByPage() {
        // e.g. a final page of exactly 10 items still allows one more request; if that returns 0
        // items, 10 <= 0 is false and paging stops.
        return LIMIT_COUNT <= actualPerCount;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        // The initial load runs only when the adapter holds no items, so revisiting a filled list
        // keeps its contents.
        if (adapter != null && adapter.getItemCount() == 0) {
            if (swipeRefreshLayout != null) {
                startRefresh(false);
            } else {
                startRefresh(false);
            }
        }

    }

    /**
     * 恢复所有的记录参数，每次刷新时 都需要做这个操作
     */
    private void resetParameters() {
        // Called at the start of every refresh so paging restarts at page 1 with no tokens;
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
        resetParameters();
        // With a refresh layout the spinner is shown and the load is deferred; without one,
        // loadListData runs at once.
        if (showLoadingDialog)
            showLoadingDialog();
        if (swipeRefreshLayout != null) {
            refreshLayout();
        } else {
            loadListData();
        }
    }

    private void refreshLayout() {
        // post queues the spinner change on the view's UI thread; loadListData then runs after a
        // further 800 ms delay.
        isRefresh = true;
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadListData();
                    }
                }, 800);

            }
        });
    }

    protected void finishRefresh() {
        // Acts once per refresh because the flag is cleared here, so later calls and load-more
        // responses leave the spinner alone.
        if (isRefresh) {
            isRefresh = false;
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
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
        // Resets the loaded count together with the adapter, so checkLoadMoreByScrollId counts
        // only the items from this refresh.
        currentCount = 0;
        adapter.removeAll();
    }

    private void startLoadMore() {
        // Ignores repeated bottom callbacks while a page is in flight; resetLoadMoreState in
        // onSuccess and onError clears the flag.
        if (!loadingMore) {
            loadingMore = true;
            loadListData();
        }
    }

    protected abstract void loadListData();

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
        // paging and paging.cursors must be non-null; the string concatenation turns the cursor
        // into text, which is the word null when the cursor is null.
        after = paging.cursors.after + "";
        nextUrl = paging.next;
    }

    protected final void processDataByCursor(Object resultData) {
        // Clears the list first on a refresh response, so refreshed data replaces the old items
        // instead of extending them.
        cleanAllIfRefresh();
        JsonBasePage basePage = (JsonBasePage) resultData;
        setCursorParameter(basePage.paging);
        // A missing or empty data list appends nothing, but the cursor values above are still
        // taken from this response.
        if (basePage.data != null && !basePage.data.isEmpty())
            adapter.appendItems(basePage.data);
        toggleFooter();
        finishRefresh();
    }

    protected final void processDataByScrollId(Object resultData) {
        cleanAllIfRefresh();
        JsonBaseList basePage = (JsonBaseList) resultData;
        scrollId = basePage.getScroll_id();
        // The server total drives checkLoadMoreByScrollId; getHits must not return null, since its
        // size is read below.
        actualCount = basePage.getTotal();
        List items = basePage.getHits();
        // e.g. a refresh returning 10 of 35 sets currentCount to 10 after cleanAll; each further
        // page adds its size until 35 is reached.
        currentCount += items.size();
        adapter.appendItems(items);
        toggleFooter();
        finishRefresh();

    }

    private void processDataByPage(Object resultData) {
        cleanAllIfRefresh();
        List items = (List) resultData;
        // Page counters move only when a list is present; e.g. after a refresh sets currentPage to
        // 1, the first page response advances it to 2.
        if (items != null) {
            currentPage++;
            actualPerCount = items.size();
        }
        adapter.appendItems(items);
        toggleFooter();
        finishRefresh();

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
        resetLoadMoreState();
        // A null result processes nothing, yet load-more state was already reset above and the
        // refresh is still finished below.
        if (resultData != null) {
            // Results that are not one of the three list shapes go to handleOtherSuccess for
            // subclasses.
            if (!processListData(resultData))
                handleOtherSuccess(method, resultData);
        }
        finishRefresh();
    }

    /**
     * Picks the handler by the runtime type of the result, not by loadMoreType, and returns false
     * when no type matches.
     */
    protected boolean processListData(Object resultData) {
        boolean processed = true;
        if (resultData instanceof JsonBasePage) {
            processDataByCursor(resultData);
        } else if (resultData instanceof JsonBaseList) {
            processDataByScrollId(resultData);
        } else if (resultData instanceof List) {
            processDataByPage(resultData);
        } else {
            processed = false;
        }
        return processed;
    }

    private void toggleFooter() {
        // The footer follows canLoadMore under the current loadMoreType, so it disappears once the
        // last page is in.
        if (canLoadMore())
            adapter.showFooter();
        else
            adapter.hideFooter();
    }

    /**
     * Hook for subclasses to handle responses that are not list data; the default does nothing.
     */
    public boolean handleOtherSuccess(int method, Object resultData) {
        return false;
    }


    /**
     * Returning true lets onError stop the refresh; returning false leaves the spinner and the
     * refresh flag as they are.
     */
    public boolean handleError(int method, int Code, String msg) {
        return true;
    }


    /**
     * handleError返回true时结束刷新
     *
     * @param method
     * @param Code
     * @param msg
     */
    @Override
    public void onError(int method, int Code, String msg) {
        super.onError(method, Code, msg);
        // Load-more is unblocked even when handleError returns false, so a failed page can be
        // retried by scrolling to the bottom again.
        if (handleError(method, Code, msg))
            finishRefresh();
        resetLoadMoreState();
    }

    @Override
    public void addHook(IController.Hook hook) {

    }

    /**
     * Enables or disables pull-to-refresh, and has no effect when there is no refresh layout.
     */
    public void setSwipeRefreshEnable(boolean enable) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enable);
        }
    }
}
