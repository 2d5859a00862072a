/*
 * Lists a user's comments page by page, using a divided vertical RecyclerView. The base class is
 * used without a binding type, so initViews looks the views up by id. The id comes only from setId
 * and must be set before the first load.
 */
package com.sydedex.ui.artist;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sydedex.adapter.UserCommentAdapter;
import com.sydedex.app.R;
import com.sydedex.controller.CommentController;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.ui.base.BaseListFragment;
import com.sydedex.widget.DividerItemDecoration;

public class ArtistCommentFragment extends BaseListFragment {
    private CommentController commentControl;

    private String id;

    public void setId(String id) {
        this.id = id;
    }


    protected int getLayoutId() {
        return R.layout.fragment_artist_comment_layout;
    }

    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        commentControl = CommentController.getInstance(this, 3);

        addController(commentControl);

        // Views come from findViewById because the raw base class gives no typed binding fields.
        RecyclerView rvContent = (RecyclerView) view.findViewById(R.id.rv_content);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);

        adapter = new UserCommentAdapter(getActivity());
        RecyclerViewUtils.setLinearManagerAndAdapter(rvContent, adapter, 1);
        setListWidget(rvContent, refreshLayout);
        rvContent.addItemDecoration(DividerItemDecoration.newVertical(getActivity(), R.dimen.comment_divider_height, R.color.list_divider_color));

        loadMoreType = 2;
    }


    @Override
    protected void loadListData() {
        // Concatenating with "" turns a null id into the text "null" rather than passing null;
        // note that after comes before before here, the reverse of the other fragments.
        commentControl.getUserComments(id + "", "false", "false", "10", after, before, "desc");
    }
}
