/*
 * Lists the arts the user has wish-listed, one cursor-paged page at a time, and removes one when
 * its row is deleted. initViews sets up the list widgets, the adapter and two controllers, one to
 * fetch favorites and one to unlike an art. onDelete stores the row's art in removingArt, shows a
 * loading dialog and sends the unlike request. handleOtherSuccess later takes that stored art out
 * of the adapter, so a second delete sent before the first reply arrives overwrites which art gets
 * removed.
 */
package com.sydedex.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sydedex.adapter.MyWillAdapter;
import com.sydedex.app.R;
import com.sydedex.app.databinding.WillListBinding;
import com.sydedex.bean.Art;
import com.sydedex.common.FragmentActivity;
import com.sydedex.controller.PostController;
import com.sydedex.controller.UserController;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.ui.base.BaseListFragment;
import com.sydedex.widget.CToast;

/**
 * 心愿单: the arts the user wished for, paged by cursor. A row's delete removes the art from the
 * wish list; tapping a row opens the art (MyWillAdapter).
 */
public class MyWillListFragment extends BaseListFragment<WillListBinding> implements MyWillAdapter.SlideDelete {

    private UserController userController;
    private PostController postController;

    /**
     * The art whose removal is on its way; taken off the list when the server confirms.
     */
    private Art removingArt;

    public static MyWillListFragment newInstance() {
        return new MyWillListFragment();
    }

    public static void launch(Context context) {
        FragmentActivity.launch(context, FragmentActivity.TYPE_WILL_LIST);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.framgent_will_list_layout;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        // The list and refresh widgets are handed to the base class before its own initViews runs.
        setListWidget(binding.rvContent, binding.refresh);
        super.initViews(view, savedInstanceState);

        ((TextView) view.findViewById(R.id.tv_title)).setText("心愿单");

        adapter = new MyWillAdapter(getActivity(), this);
        RecyclerViewUtils.setLinearManagerAndAdapter(binding.rvContent, adapter);

        // Cursor paging: loadListData passes the base class's before/after cursors rather than a
        // page number.
        loadMoreType = LOAD_MORE_TYPE_CURSOR;

        // Each controller is created with this fragment and the reply id it serves, and
        // addController registers both with the base class.
        userController = UserController.getInstance(this, UserController.ID_USER_FAVORITE_LIST);
        postController = PostController.getInstance(this, PostController.ID_UNLIKE_ART);
        addController(userController, postController);
    }

    @Override
    protected void loadListData() {
        // Requests pages of 10; the size is sent as a string.
        userController.getUserFavorites(before, after, "10");
    }

    @Override
    public void onDelete(int position) {
        // The art is kept rather than the position, because handleOtherSuccess needs to know which
        // object to drop when the reply comes back.
        removingArt = (Art) adapter.getModel(position);
        showLoadingDialog();
        postController.unlikeArt(removingArt.id);
    }

    @Override
    public boolean handleOtherSuccess(int id, Object content) {
        switch (id) {
            case PostController.ID_UNLIKE_ART:
                CToast.showWillOperator(getActivity(), false);
                // Removes the object stored by onDelete, not a row position.
                adapter.removeObject(removingArt);
                break;
        }
        // false is returned for every id, including the unlike reply.
        return false;
    }
}
