/*
 * Base for fragments that show a paged list in a RecyclerView with optional pull-to-refresh. A
 * subclass calls setListWidget, sets adapter and implements loadListData to request a page using
 * the paging state kept here. Results arrive through onSuccess and onError; onSuccess picks the
 * cursor, scroll-id or page processor by result type, which empties the list during a refresh,
 * appends the new items, updates the paging state and shows or hides the footer. Reaching the
 * bottom starts another request only if canLoadMore, checking the state for loadMoreType, agrees.
 */
package com.sydedex.ui.base;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import com.sydedex.adapter.BaseAdapter;
import com.sydedex.bean.JsonBaseList;
import com.sydedex.bean.JsonBasePage;
import com.sydedex.core.listener.OnRcvScrollListener;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.utils.ToastUtils;
import com.sydedex.widget.SydedexRecycleAdapter;

import java.util.List;

/**
 * 列表视图的父类
 */
public abstract class BaseListFragment<T extends ViewDataBinding> extends BaseFragment<T> implements SydedexRecycleAdapter.FooterClick {

    /**
     * Page size used by the page mode: a page with fewer items than this is treated as the last
     * one.
     */
    public static final int LIMIT_COUNT = 10;

    public static final int LOAD_MORE_TYPE_SCROLL_ID = 1;
    public static final int LOAD_MORE_TYPE_CURSOR = 2;
    public static final int LOAD_MORE_TYPE_PAGE = 3;

    protected String after;
    protected String before;
    protected String nextUrl;
    protected String scrollId;

    protected int currentPage;
    private int currentCount;
    private int actualCount;
    private int actualPerCount;

    /**
     * Selects which check canLoadMore uses; cursor mode unless setLoadMoreType changes it.
     */
    protected int loadMoreType = LOAD_MORE_TYPE_CURSOR;

    /**
     * 列表视图
     */
    private RecyclerView recyclerView;

    protected BaseAdapter adapter;

    /**
     * 刷新布局类
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * isRefresh stays true from startRefresh until finishRefresh and tells the processors to clear
     * old items; loadingMore blocks further bottom-scroll loads while a request is pending.
     */
    private boolean isRefresh, loadingMore;


    /**
     * 分类加载更多的类型
     */
    public BaseListFragment setLoadMoreType(int loadMoreType) {
        this.loadMoreType = loadMoreType;
        return this;
    }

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

    /**
     * 设置子类widget并添加监听
     */
    public void setListWidget(RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        // Either widget may be null; only the ones given get listeners.
        if (this.recyclerView != null) {
            this.recyclerView.setOnScrollListener(new OnRcvScrollListener() {
                @Override
                public void onBottom() {
                    // onBottom fires when the list reaches its end; the check keeps the last page
                    // from requesting again.
                    if (canLoadMore()) startLoadMore();
                }
            });
        }
        if (this.refreshLayout != null) {
            this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    startRefresh(false);
                }
            });
        }
    }

    public void setListWidget(RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, RecyclerView.Adapter adapter) {
        setListWidget(recyclerView, refreshLayout);
        RecyclerViewUtils.setLinearManagerAndAdapter(recyclerView, adapter);
    }

    protected boolean canLoadMore() {
        boolean result = false;
        switch (loadMoreType) {
            case LOAD_MORE_TYPE_SCROLL_ID:
                result = checkLoadMoreByScrollId();
                break;
            case LOAD_MORE_TYPE_CURSOR:
                result = checkLoadMoreByCursor();
                break;
            case LOAD_MORE_TYPE_PAGE:
                result = checkLoadMoreByPage();
                break;
        }
        return result;
    }

    /**
     * 通过比对数量来检查是否加载更多
     */
    protected final boolean checkLoadMoreByScrollId() {
        // Compares items received with the server total: with a total of 25 and pages of 10,
        // currentCount goes 10, 20, 25 and loading stops at 25.
        return currentCount < actualCount;
    }

    /**
     * 通过游标来控制是否加载更多
     */
    protected final boolean checkLoadMoreByCursor() {
        // More data exists while the last response carried a next link.
        return !TextUtils.isEmpty(nextUrl);
    }

    /**
     * 通过数量超过服务器设定数量来决定是否还要请求更多数据
     */
    protected final boolean checkLoadMoreByPage() {
        // More pages may exist when the last page was full (LIMIT_COUNT items); a shorter page
        // stops paging.
        return LIMIT_COUNT <= actualPerCount;
    }


    /**
     * 页面加载触发
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Loads only when the adapter is set and empty, so returning to a filled list does not
        // reload it.
        if (adapter != null && refreshThreshold()) {
            startRefresh(false);
        }
    }

    /**
     * 刷新的判断条件
     */
    protected boolean refreshThreshold() {
        return adapter.getList().size() == 0;
    }


    /**
     * 重置加载状态
     */
    private void resetParameters() {
        // Returns the cursor, scroll-id and page state to the first page, and sets isRefresh so
        // the next successful result replaces the list instead of appending to it.
        before = null;
        after = null;
        actualCount = 0;
        isRefresh = true;
        scrollId = null;
        currentPage = 1;
    }

    /**
     * 设置刷新
     */
    public final void startRefresh() {
        startRefresh(false);
    }

    /**
     * 开始刷新
     */
    public final void startRefresh(boolean showProgress) {
        resetParameters();
        if (showProgress) {
            showLoadingDialog();
        }
        if (refreshLayout != null) {
            // With a refresh layout the spinner is shown first and the load follows; without one
            // the data is requested at once.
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

    /**
     * 刷新布局加载
     */
    private void refreshLayout() {
        isRefresh = true;
        // Posting defers setRefreshing to the view's message queue; the load then starts 800 ms
        // later while the spinner shows.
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

    /**
     * 刷新完成
     */
    public void finishRefresh() {
        // Only a refresh owns the spinner; clearing isRefresh here makes later load-more results
        // append instead of clearing.
        if (isRefresh) {
            isRefresh = false;
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * 如果处于刷新模式，清理所有数据
     */
    protected void cleanAllIfRefresh() {
        if (isRefresh) {
            cleanAll();
        }
    }

    /**
     * 清除数据刷新
     */
    protected final void cleanAll() {
        // currentCount is zeroed together with the items so the scroll-id count starts over.
        currentCount = 0;
        adapter.removeAll();
    }

    /**
     * 数据获取的抽象方法
     */
    protected abstract void loadListData();

    /**
     * 开始加载更多数据
     */
    private void startLoadMore() {
        // Keeps repeated onBottom calls from sending several requests for the same page; the flag
        // is cleared in processSuccess and onError.
        if (!loadingMore) {
            loadingMore = true;
            loadListData();
        }
    }

    /**
     * 重置加载更多状态，允许继续往下滑动时候加载更多数据
     */
    protected final void resetLoadMoreState() {
        if (loadingMore) loadingMore = false;
    }

    /**
     * 设置游标参数
     */
    protected final void setCursorParameter(JsonBasePage.Paging paging) {
        // nextUrl decides checkLoadMoreByCursor; after is the cursor a subclass can send for the
        // following page.
        this.after = "" + paging.cursors.after;
        this.nextUrl = paging.next;
    }

    /**
     * 通过游标处理成功的数据集合
     */
    protected void processDataByCursor(Object object) {
        // Runs before the new data is read, so a refresh drops the old items even when the new
        // page is empty.
        cleanAllIfRefresh();
        JsonBasePage basePage = (JsonBasePage) object;
        setCursorParameter(basePage.paging);
        if (basePage.data != null && !basePage.data.isEmpty()) {
            adapter.appendItems(basePage.data);
        }
        toggleFooter();
    }


    /**
     * 通过ScrollId处理Server端返回的数据
     */
    protected void processDataByScrollId(Object object) {
        cleanAllIfRefresh();
        JsonBaseList baseList = (JsonBaseList) object;
        scrollId = baseList.getScroll_id();
        actualCount = baseList.getTotal();
        List data = baseList.getHits();
        currentCount += data.size();
        adapter.appendItems(data);
        toggleFooter();
    }


    /**
     * 通过参数limit或page来处理服务器返回的数据
     */
    protected void processDataByPage(Object object) {
        cleanAllIfRefresh();
        List data = (List) object;
        // A null list leaves currentPage and actualPerCount unchanged. After a refresh sets
        // currentPage to 1, a page of 10 items moves it to 2 and keeps loading possible; a page of
        // 4 stops it.
        if (data != null) {
            currentPage++;
            actualPerCount = data.size();
        }
        adapter.appendItems(data);
        toggleFooter();
    }

    /**
     * 成功回掉按条件处理数据
     */
    protected void processSuccess(int id, Object object) {
        // A null result clears the load-more flag and the refresh spinner, then returns.
        if (object == null) {
            resetLoadMoreState();
            finishRefresh();
            return;
        }
        // The result's type chooses the processor, whatever loadMoreType is; anything else goes to
        // handleOtherSuccess.
        if (object instanceof JsonBasePage) {
            processDataByCursor(object);
        } else if (object instanceof JsonBaseList) {
            processDataByScrollId(object);
        } else if (object instanceof List) {
            processDataByPage(object);
        } else {
            handleOtherSuccess(id, object);
        }
        // These follow the processors because cleanAllIfRefresh needs isRefresh to still be true.
        resetLoadMoreState();
        finishRefresh();
    }

    /**
     * 改变Adapter页脚的状态
     */
    private void toggleFooter() {
        toggleFooter(false);
    }

    /**
     * 改变Adapter页脚的状态
     */
    private void toggleFooter(boolean clickable) {
        // The footer shows only while more data can load; it is clickable only after an error, so
        // a tap retries through onFooterClick. The last adapter position is then redrawn to show
        // the change.
        if (canLoadMore()) {
            adapter.setFooterClickable(clickable);
            adapter.showFooter();
        } else {
            adapter.hideFooter();
        }
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }

    /**
     * 子类处理其他的成功回掉
     */
    public boolean handleOtherSuccess(int id, Object object) {
        // The default does nothing with results that fit none of the three shapes; subclasses
        // override it.
        return false;
    }


    /**
     * 处理异常的情况
     */
    public boolean handleError(int id, int status, String errorCode) {
        return true;
    }

    /**
     * 设置下拉刷新是否可用
     */
    public void setSwipeRefreshEnable(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enable);
        }
    }

    @Override
    public void onSuccess(int id, Object object) {
        super.onSuccess(id, object);
        processSuccess(id, object);
    }


    @Override
    public void onError(int id, String errorMsg) {
        super.onError(id, errorMsg);
        // Stops the spinner and unlocks loading, then shows a clickable footer so the user can
        // retry the failed page.
        finishRefresh();
        resetLoadMoreState();
        toggleFooter(true);
        ToastUtils.showShortToast(getContext(), "" + errorMsg);
    }

    @Override
    public void onFooterClick() {
        // Requests again with the current paging state, so the page that failed is the one asked
        // for.
        loadListData();
    }

}
