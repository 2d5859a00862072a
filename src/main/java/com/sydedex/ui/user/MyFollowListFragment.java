/*
 * Lists the artists the current user follows and lets the user unfollow one. The list is requested
 * page by page through UserController, ten per page. A follow click from the adapter stores the
 * clicked artist and shows a single reused confirm dialog. Its right button sends the unfollow
 * through PostController, and when id 4 succeeds the dialog is closed and the artist removed from
 * the adapter. The left button only closes the dialog.
 */
package com.sydedex.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sydedex.adapter.AdapterCallback;
import com.sydedex.adapter.MyFollowAdapter;
import com.sydedex.app.R;
import com.sydedex.app.databinding.MessageCenterListBinding;
import com.sydedex.bean.Artist;
import com.sydedex.common.FragmentActivity;
import com.sydedex.controller.PostController;
import com.sydedex.controller.UserController;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.protocol.mode.request.Follow;
import com.sydedex.protocol.mode.request.FollowerList;
import com.sydedex.ui.base.BaseListFragment;
import com.sydedex.widget.CToast;
import com.sydedex.widget.DividerItemDecoration;
import com.sydedex.widget.SydedexDialog;
import com.sydedex.widget.TipDialog;

/**
 * 我关注的人
 */
public class MyFollowListFragment extends BaseListFragment<MessageCenterListBinding> implements AdapterCallback,
        SydedexDialog.DialogInterface {


    /**
     * Type passed to onAdapterClick for a follow button click; other types are ignored.
     */
    public final static int CLICK_TYPE_FOLLOW=1;

    private PostController postController;
    private UserController userController;


    public static MyFollowListFragment newInstance() {
        MyFollowListFragment fragment = new MyFollowListFragment();
        return fragment;
    }

    public static void launch(Context context) {
        FragmentActivity.launch(context, 9);
    }
    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        setListWidget(binding.rvContent, binding.refresh);
        super.initViews(view, savedInstanceState);

        ((TextView) view.findViewById(R.id.tv_title)).setText("我的关注");


       adapter=new MyFollowAdapter(getActivity(),this);//用户列表的适配器
        RecyclerViewUtils.setLinearManagerAndAdapter(binding.rvContent,adapter);//设置线性布局管理器
        binding.rvContent.addItemDecoration(DividerItemDecoration.newVertical(getActivity(), R.dimen.list_divider_height,
                R.color.content_divider_color));

        loadMoreType=3;

        // Hook ids: 4 answers the unfollow call in handleOtherSuccess; 8 belongs to the user
        // controller that loads the list.
        postController = PostController.getInstance(this, 4);
        userController = UserController.getInstance(this,8);
        addController(postController,userController);
    }

    /**
     * 加载我关注的人的列表
     */
    @Override
    protected void loadListData() {
        // Page size 10, with currentPage kept by the base list fragment.
        userController.getUserFollowing(FollowerList.build(UserManagerControl.getId(),currentPage,10));
    }

    /**
     * 取消关注人
     * @param id
     * @param content
     * @return
     */
    @Override
    public boolean handleOtherSuccess(int id, Object content) {

        switch (id){
            case 4:
                CToast.showUnFollowArtist(getActivity());
                if (tipDialog!=null){
                    tipDialog.dismiss();
                }
                // artist still holds the one confirmed in the dialog, since it is only replaced by
                // a new follow click.
                adapter.removeObject(artist);//将我的关注列表中的该用户删除
                break;
        }
        // Returns false after handling id 4 as well as for any other id.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_center_layout2;
    }

    /**
     * 点击关注后的信息
     * @param type
     * @param data
     */
    @Override
    public void onAdapterClick(int type, Object data) {
        switch (type){
            case CLICK_TYPE_FOLLOW:
                if(data!=null){
                    artist=(Artist)data;
                    // The dialog is built once with fixed text and this fragment as its button
                    // handler, then shown again for each later click.
                    if (tipDialog==null){
                        tipDialog=new TipDialog(getActivity());
                        tipDialog.setContent("您确定取消关注吗?");
                        tipDialog.setLeftRightText("放弃","确定");
                        tipDialog.setDialogInterface(this);
                    }
                    tipDialog.show();
                }
                break;
        }
    }

    private TipDialog tipDialog;
    private Artist artist;




    @Override
    public void leftClick() {
        if (tipDialog!=null){
            tipDialog.dismiss();
        }
    }

    @Override
    public void rightClick() {
        // Nothing is sent before an artist has been clicked.
        if (artist!=null){
            showLoadingDialog();
            postController.unfollowArtist(Follow.build(""+artist.getId()));
        }
    }
}
