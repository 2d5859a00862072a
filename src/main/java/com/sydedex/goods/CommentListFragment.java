/*
 * Shows a paged, pull-to-refresh list of comments for one art item whose id arrives as the "artId"
 * argument. Requests go out through the shared GoodsDetailControl singleton, and results come back
 * to onSuccess or onError once addHook has registered this fragment's hook with that controller.
 * The first request and each swipe refresh ask for the first page. Scrolling to the bottom asks
 * for the next page using the saved page's after cursor. The mIsReflush and mIsRequest flags tell
 * onSuccess whether to replace or append and hold back duplicate load-more calls, and both are
 * cleared in onSuccess and onError.
 */
package com.sydedex.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.GoodsDetailControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.goods.adapter.CommentAdapter;
import com.sydedex.protocol.mode.request.CommentList;
import com.sydedex.protocol.mode.response.CommentListDetail;
import com.sydedex.protocol.mode.response.Page;

@HYLayout(R.layout.fragment_comment_list_layout)
public class CommentListFragment extends BaseFragment {


    @HYView(R.id.rv_comment_list)
    RecyclerView rv_comment_list;
    CommentAdapter commentAdapter;
    LinearLayoutManager mLinearLayoutManager;
    String artId;

    /**
     * Paging info from the latest successful response; its after cursor becomes the start point of
     * the next load-more request.
     */
    private Page page;
    String limit = "10";

    @HYView(R.id.flush)
    SwipeRefreshLayout flush;
    /**
     * True while a pull-to-refresh request is outstanding, so the next success replaces the list
     * instead of appending to it.
     */
    private boolean mIsReflush;
    /**
     * Guards load-more so that repeated scroll events send no further request until a response
     * clears this flag.
     */
    private boolean mIsRequest;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        artId = getArguments().getString("artId");
        showNavigationIcon();
        initRecycleView();
        // First page: no after or before cursor, include_user is "true", and the page size comes
        // from limit.
        request(artId, "art", "true", limit, null, null);
    }

    public void request(String commentable_id, String commentable_type, String include_user, String limit, String after, String before) {
        GoodsDetailControl.getInstance().getCommentList(CommentList.build(commentable_id, commentable_type, include_user, limit, after, before));
    }

    public void initRecycleView() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_comment_list.setLayoutManager(mLinearLayoutManager);
        commentAdapter = new CommentAdapter(getActivity());
        rv_comment_list.setAdapter(commentAdapter);
        rv_comment_list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * Callback method to be invoked when the RecyclerView has been scrolled. This will be
             * called after the scroll has completed.
             * <p/>
             * This callback will also be called if visible item range changes after a layout
             * calculation. In that case, dx and dy will be 0.
             *
             * @param recyclerView The RecyclerView which scrolled.
             * @param dx           The amount of horizontal scroll.
             * @param dy           The amount of vertical scroll.
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                // With the footer shown this excludes the footer row (for example 11 - 1);
                // otherwise it is the full item count.
                int totalItemCount = mLinearLayoutManager.getItemCount() - (commentAdapter.mShowFooter ? 1 : 0);
                // Loads more only when three things hold: the last visible row has reached the end
                // of the data rows, the user is scrolling down, and no load-more is in flight. For
                // example, with 10 data items plus a shown footer, the total is 10 and the footer
                // at index 10 satisfies 10 >= 10.
                if (lastVisibleItem >= totalItemCount && dy > 0 && !mIsRequest) {
                    mIsRequest = true;
                    request(artId, "art", "true", limit, page.getCursors().getAfter(), null);
                }
            }
        });
        flush.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the coming success as a replace rather than an append.
                mIsReflush = true;
                request(artId, "art", "true", limit, null, null);
            }
        });

    }

    @Override
    public void addHook(IController.Hook hook) {
        // Binds the hook to the controller, passing 3, and then registers the hook with that same
        // controller instance.
        hook.bound(GoodsDetailControl.getInstance(), 3);
        GoodsDetailControl.getInstance().addHook(hook);
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        flush.setRefreshing(false);
        CommentListDetail commentListDetail = (CommentListDetail) content;
        page = commentListDetail.getPaging();
        // Append path: a load-more response with an existing list adds its rows to it. The footer
        // stays visible only while the response names a next page.
        if (!mIsReflush && commentAdapter.getList() != null) {
            if (TextUtils.isEmpty(commentListDetail.getPaging().getNext())) {
                commentAdapter.hideFooter();
            } else {
                commentAdapter.showFooter();
            }
            commentAdapter.getList().addAll(commentListDetail.getData());
        } else {

            // Refresh or first load with no rows: any old rows are cleared, the empty-state header
            // is shown, both flags are reset, and the method returns early.
            if (commentListDetail.getData().size() == 0) {
                if (commentAdapter.getList() != null) {
                    commentAdapter.getList().clear();
                }
                commentAdapter.setHeadImageRes(R.mipmap.icon_search_faile);
                commentAdapter.setHeadText(getString(R.string.comment_empty));
                commentAdapter.showHead();
                commentAdapter.notifyDataSetChanged();
                mIsReflush = false;
                mIsRequest = false;
                return;
            }
            // Refresh or first load with rows: the new data replaces the adapter's list.
            commentAdapter.setList(commentListDetail.getData());
            if (TextUtils.isEmpty(commentListDetail.getPaging().getNext())) {
                commentAdapter.hideFooter();
            } else {
                commentAdapter.showFooter();
            }
        }
        commentAdapter.notifyDataSetChanged();
        mIsReflush = false;
        mIsRequest = false;
    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        mIsReflush = false;
        mIsRequest = false;
        flush.setRefreshing(false);
        // Both flags are reset before this, so refreshing or scrolling again can send a fresh
        // request.
        handleErrorList(code, msg, CommentList.class);
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of CommentListFragment.
     */
    public static Fragment newInstance(Bundle bundle) {
        CommentListFragment commentListFragment = new CommentListFragment();
        commentListFragment.setArguments(bundle);
        return commentListFragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.comment_list);
    }
}
