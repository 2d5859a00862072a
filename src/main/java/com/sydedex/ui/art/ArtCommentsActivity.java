/*
 * Shows the comments of one post, loading them a page at a time by cursor whenever the list
 * reaches its bottom. A send box posts a new comment. The cursor, the more-pages flag and the
 * loading flag are updated together in the callbacks, and they decide whether a bottom scroll
 * fires another request. A comment that is added goes to the top of the adapter and marks the post
 * page so that it reloads its comments.
 */
package com.sydedex.ui.art;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sydedex.adapter.ArtCommentAdapter;
import com.sydedex.app.R;
import com.sydedex.bean.JsonCommentPage;
import com.sydedex.controller.CommentController;
import com.sydedex.core.listener.OnRcvScrollListener;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.protocol.mode.response.CommentDetail;
import com.sydedex.ui.base.BaseActivity;
import com.sydedex.ui.post.PostDetailActivity;
import com.sydedex.ui.user.UserLoginActivity;
import com.sydedex.utils.ToastUtils;

/**
 * Comments of a post, paged by cursor as the list scrolls, with a box to add one. A new comment
 * goes to the top of the list and makes the post page refresh its comments when it shows again.
 */
public class ArtCommentsActivity extends BaseActivity {

    /**
     * Sent as the page size with each list request.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Is -1 when the launch extra is missing, and it is still used for the requests.
     */
    private int id;
    private CommentController commentController;
    private ArtCommentAdapter adapter;
    private EditText etComment;

    /**
     * Null on the first request, so the first page is fetched; after that it is replaced by each
     * page's after cursor.
     */
    private String after;
    private boolean hasMore;
    /**
     * Blocks a second request while one is in flight, since onBottom can fire many times during
     * one scroll; it is cleared on both success and error.
     */
    private boolean loading;

    public static void launch(Context context, int id) {
        Intent intent = new Intent(context, ArtCommentsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_art_comments_layout;
    }

    @Override
    protected void initParams() {
        super.initParams();
        id = getIntent().getIntExtra("id", -1);
        commentController = CommentController.getInstance(this, CommentController.ID_ART_COMMENT_LIST,
                CommentController.ID_ART_COMMENT_ADD);
        // Registered so the base class destroys it in onDestroy.
        addController(commentController);
    }

    @Override
    public String getLabel() {
        return getString(R.string.comment_list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        etComment = (EditText) findViewById(R.id.et_comment_content);
        findViewById(R.id.tv_send).setOnClickListener(this);

        RecyclerView rvContent = (RecyclerView) findViewById(R.id.rv_content);
        adapter = new ArtCommentAdapter(this);
        RecyclerViewUtils.setLinearManagerAndAdapter(rvContent, adapter);
        rvContent.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                // The first page is requested directly below, so hasMore starting as false does
                // not stop the first load.
                if (hasMore && !loading) {
                    loadComments();
                }
            }
        });
        loadComments();
    }

    private void loadComments() {
        loading = true;
        commentController.getArtCommentList(id, "post", true, PAGE_SIZE, null, after);
    }

    private void sendComment() {
        if (!UserLoginActivity.checkLogin(this, true)) {
            return;
        }
        String body = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(body)) {
            ToastUtils.showShortToast(this, R.string.empty_content);
            return;
        }
        showLoadingDialog();
        commentController.addComment(id, body, "post");
    }

    @Override
    public void onSuccess(int method, Object object) {
        super.onSuccess(method, object);
        switch (method) {
            case CommentController.ID_ART_COMMENT_LIST:
                // Cleared before the null check, so an empty answer still lets later scrolls
                // retry.
                loading = false;
                JsonCommentPage page = (JsonCommentPage) object;
                if (page == null) {
                    return;
                }
                if (page.data != null) {
                    adapter.appendItems(page.data);
                }
                after = page.paging.cursors.after;
                // Paging ends once next is empty; for example, a last page with next "" sets
                // hasMore to false, and bottom scrolls then do nothing.
                hasMore = !TextUtils.isEmpty(page.paging.next);
                break;
            case CommentController.ID_ART_COMMENT_ADD:
                etComment.setText("");
                // Put at index 0 so the newest comment shows first; the paging cursor stays
                // unchanged.
                adapter.appendItem(0, (CommentDetail) object);
                PostDetailActivity.needRefreshComment = true;
                break;
        }
    }

    @Override
    public void onError(int method, String error) {
        super.onError(method, error);
        // Reset for either request id, so a failed page can be fetched again on the next bottom
        // scroll.
        loading = false;
    }

    @Override
    public void onClick(View view) {
        // The base handles the title back button.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_send:
                sendComment();
                break;
        }
    }
}
