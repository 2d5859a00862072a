/*
 * Shows the user's system messages in a pull-to-refresh list. loadListData sends the request
 * through a UserManagerControl built in the constructor, and addHook ties that controller to
 * result id 26. handleOtherSuccess casts the id 26 result to a message list and appends it to the
 * adapter. canLoadMore returns false, so no further pages are asked for.
 */
package com.sydedex.ui.user;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydedex.adapter.MessageCenterAdapter;
import com.sydedex.app.R;
import com.sydedex.bean.SystemMessage;
import com.sydedex.common.FragmentActivity;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.protocol.mode.request.RQNotification;
import com.sydedex.ui.BaseListFragment;
import com.sydedex.widget.DividerItemDecoration;

import java.util.ArrayList;

/**
 * 消息中心模块中消息列表界面
 */
@HYLayout(R.layout.fragment_message_center_layout2)//里面是一个顶栏和一个列表,顶栏里面是标题,列表就是消息
public class MessageCenterFragment extends BaseListFragment {

    private UserManagerControl userController;

    @HYView(R.id.tv_title)
    private TextView tvTitle;
    @HYView(R.id.rv_content)
    private RecyclerView rvContent;//列表
    @HYView(R.id.refresh)
    protected SwipeRefreshLayout refreshLayout;

    public MessageCenterFragment() {
        userController = new UserManagerControl();
    }

    public static MessageCenterFragment newInstance() {
        MessageCenterFragment fragment = new MessageCenterFragment();
        return fragment;
    }

    public static void launch(Context context) {
        FragmentActivity.launch(context, 8);
    }

    @Override
    public void initViews(View view) {
        // The list and refresh widgets are set before super.initViews runs, the same order the
        // other list fragments here use.
        setListWidget(rvContent, refreshLayout);
        super.initViews(view);

        tvTitle.setText("消息中心");

        adapter=new MessageCenterAdapter(getActivity());//消息列表的适配器

        RecyclerViewUtils.setLinearManagerAndAdapter(rvContent,adapter);//设置线性布局管理器
        rvContent.addItemDecoration(DividerItemDecoration.newVertical(getActivity(), R.dimen.list_divider_height,
                R.color.content_divider_color));
    }

    /**
     * 加载消息列表
     */
    @Override
    protected void loadListData() {
        // The request is built from the current user's id; the two string arguments are passed as
        // they are.
        userController.getMessages(RQNotification.build(UserManagerControl.getInstance().getId(), "1000", "1"));
    }

    /**
     * 获取消息列表
     * @param id
     * @param content
     * @return
     */
    @Override
    public boolean handleOtherSuccess(int id, Object content) {

        // Only id 26, the one hooked in addHook, is handled; any other id returns false and is
        // left to other handling.
        switch (id){
            case 26:
                cleanAllIfRefresh();
                ArrayList<SystemMessage> messageList=(ArrayList<SystemMessage>) content;
                adapter.appendItems(messageList);

                return true;
        }
        return false;
    }

    @Override
    public void addHook(IController.Hook hook) {
        // Only id 26 is hooked, the same id handleOtherSuccess accepts.
        userController.hookIds(hook,26);
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }
}
