/*
 * Shows a paged list of artworks for the mode given to newInstance: latest uploads or hot
 * artworks. Requests go out through HomeController. Results come back through the overridden
 * onSuccess and onError, which fill a SearchResultAdapter. The first load and pull-to-refresh pass
 * a null cursor and replace the list, while scrolling to the end passes the scroll_id from the
 * previous response and appends. mIsReflush and mIsRequest carry state from a request to its
 * result.
 */
package com.sydedex.main.more;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.HomeController;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.protocol.mode.request.HotArts;
import com.sydedex.protocol.mode.request.LatestArts;
import com.sydedex.protocol.mode.response.SearchDetail;
import com.sydedex.search.adapter.SearchResultAdapter;

@HYLayout(R.layout.fragment_more_tab_layout)
public class MoreTabFragment extends BaseFragment {
    @HYView(R.id.rv_more_list)
    RecyclerView rv_more_list;
    @HYView(R.id.reflush)
    SwipeRefreshLayout reflush;

    /**
     * Page size sent with every request, as a string.
     */
    private String limit = "10";
    private String scroll_id; //下一页Id
    LinearLayoutManager mLinearLayoutManager;
    SearchResultAdapter horizontalCommonAdapter;
    private static final int  UPLOAD_TYPE = 0;
    private static final int HOT_TYPE = 1;
    /**
     * Read from the arguments. UPLOAD_TYPE fetches latest arts and HOT_TYPE fetches hot arts; any
     * other value sends no request.
     */
    private int mode;
    /**
     * Set by pull-to-refresh so that the next result replaces the list instead of appending to it.
     * It is cleared once a non-empty result has been applied.
     */
    private boolean mIsReflush;
    private boolean mIsRequest;
    private HomeController mHomeController = mHomeController = new HomeController();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects the arguments Bundle that newInstance sets.
        mode = getArguments().getInt("mode");
        initRecycleView();
        // A null cursor asks for the first page.
        request(null);
    }

    public void initRecycleView(){
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        rv_more_list.setLayoutManager(mLinearLayoutManager);
        horizontalCommonAdapter = new SearchResultAdapter(getActivity());
        rv_more_list.setAdapter(horizontalCommonAdapter);
        reflush.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mIsReflush = true;
                request(null);
            }
        });
        rv_more_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                // The footer row is subtracted so the check lines up with the data. With 10 items
                // plus a footer, getItemCount is 11 and totalItemCount is 10, so paging starts
                // once the footer at index 10 becomes visible.
                int totalItemCount = mLinearLayoutManager.getItemCount() - (horizontalCommonAdapter.mShowFooter ? 1 : 0);
                // Pages only while scrolling down. mIsRequest keeps a second page request from
                // going out until a result resets it.
                if (lastVisibleItem >= totalItemCount && dy > 0) {
                    if (mIsRequest)
                        return;
                    mIsRequest = true;
                    request(scroll_id);
                }
            }
        });
    }

    public void request(String next) {
        switch (mode){
            case UPLOAD_TYPE:
                mHomeController.getLasterArts(LatestArts.build(limit, next, "true"));
                break;
            case HOT_TYPE:
                mHomeController.getHotArts(HotArts.build(limit, next, "true"));
                break;
        }
    }

    @Override
    public String getTitle() {
        return null;
    }


    @Override
    public void onError(int viewId, int code, String msg) {
        super.onError(viewId, code, msg);
        // Clearing the guard and the spinner lets the user retry by scrolling or pulling again.
        mIsRequest = false;
        reflush.setRefreshing(false);
        handleErrorList(code, msg, HotArts.class);

    }

    @Override
    public void onSuccess(int viewId, Object result) {
        super.onSuccess(viewId, result);
        reflush.setRefreshing(false);
        horizontalCommonAdapter.hideHead();
        mIsRequest = false;
        SearchDetail searchDetailList = (SearchDetail) result;
        // The cursor for the next scroll page is taken from every successful response, including
        // the first.
        scroll_id = searchDetailList.getScroll_id();
        // A first load, or a result after a refresh, replaces the rows. Any other result is
        // appended as the next page.
        if (horizontalCommonAdapter.getList() == null || mIsReflush) {
            // A total of 0 clears any old rows and shows the empty-result header. Returning here
            // leaves mIsReflush unchanged and skips the footer update.
            if (searchDetailList.getTotal() == 0) {
                if (horizontalCommonAdapter.getList() != null && horizontalCommonAdapter.getList().size() > 0) {
                    horizontalCommonAdapter.getList().clear();
                }
                horizontalCommonAdapter.setHeadImageRes(R.mipmap.icon_search_faile);
                horizontalCommonAdapter.setHeadText(getString(R.string.search_faile));
                horizontalCommonAdapter.showHead();
                horizontalCommonAdapter.notifyDataSetChanged();
                return;
            }
            horizontalCommonAdapter.setList(searchDetailList.getHits());
            // The footer stays while fewer hits than the total have loaded: with a total of 25 and
            // a first page of 10, it is shown.
            if (searchDetailList.getHits().size() < searchDetailList.getTotal()) {
                horizontalCommonAdapter.showFooter();
            } else {
                horizontalCommonAdapter.hideFooter();
            }
        } else {
            if (searchDetailList.getHits() != null) {
                // getList() is non-null here because a null list always takes the replace branch
                // above.
                horizontalCommonAdapter.getList().addAll(searchDetailList.getHits());
            }
            // The check uses the whole accumulated list. With pages of 10, 10 and 5 and a total of
            // 25, the size reaches 25 and the footer hides.
            if (horizontalCommonAdapter.getList().size() < searchDetailList.getTotal()) {
                horizontalCommonAdapter.showFooter();
            } else {
                horizontalCommonAdapter.hideFooter();
            }
        }
        horizontalCommonAdapter.notifyDataSetChanged();
        mIsReflush = false;
    }

    @Override
    public void addHook(IController.Hook hook) {
        hook.bound(mHomeController, 1, 2);
        mHomeController.addHook(hook);
    }

    /**
     * Stores the mode under "mode", the key onViewCreated reads back.
     */
    public static Fragment newInstance(int mode) {
        Fragment fragment = new MoreTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        fragment.setArguments(bundle);
        return fragment;
    }
}
