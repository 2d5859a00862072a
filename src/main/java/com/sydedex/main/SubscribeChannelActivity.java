/*
 * Channel list screen that loads every channel from ChannelController into a divided vertical
 * list, and opens an art search when a channel click is pushed back through InnerPushManager. The
 * controller request starts in initViews, and its result arrives in onSuccess under id 1, the id
 * bound in addHook. The push listener is registered for PUSH_TYPE_CHANNEL_CLICK in initViews and
 * removed in onDestroy, so clicks are handled only while the activity lives.
 */
package com.sydedex.main;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sydedex.adapter.ChannelAdapter;
import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.bean.Channel;
import com.sydedex.controller.ChannelController;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.core.util.InnerPushManager;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.ui.search.SearchResultActivity;
import com.sydedex.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

@HYLayout(R.layout.activity_subscribe_channel)
public class SubscribeChannelActivity extends BaseActivity implements InnerPushManager.InnerPushListener {

    /**
     * Push type id obtained from InnerPushManager once, at class initialization, and shared by
     * registration, removal and the check in onReceivePush.
     */
    public static final int PUSH_TYPE_CHANNEL_CLICK = InnerPushManager.genPushType();
    @HYView(R.id.iv_title_left)
    private TextView ivLeft;
    @HYView(R.id.tv_title)
    private TextView tvTitle;
    @HYView(R.id.rv_channels_container)
    private RecyclerView rvChannelContainer;
    private ChannelAdapter channelAdapter;
    private ArrayList<String> channels;
    private ChannelController channelController = new ChannelController();

    /**
     * Adds the title extra only when it is non-empty; otherwise initViews falls back to 分类
     * (category).
     */
    public static void launch(Context context,String title) {
        Intent intent = new Intent(context, SubscribeChannelActivity.class);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (ivLeft != null) {
            ivLeft.setOnClickListener(this);
        }
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("分类");
        } else {
            tvTitle.setText(title
            );
        }
        // launch never puts a channels extra, so a screen started through it begins with an empty
        // list, and the null check avoids a null list.
        channels = getIntent().getStringArrayListExtra("channels");
        if (channels == null) {
            channels = new ArrayList<>();
        }
        // The adapter starts with no items and is filled when the channel result arrives.
        channelAdapter = new ChannelAdapter(this, null);
        rvChannelContainer.addItemDecoration(new DividerItemDecoration(getActivity(), 1,
                SydedexDisplayUtil.dp2Px(this, 0.5f), getResources().getColor(R.color.list_divider_color)));
        RecyclerViewUtils.setLinearManagerAndAdapter(rvChannelContainer, channelAdapter);
        channelController.getAllChannel();
        InnerPushManager.getInstance().registerPush(this, PUSH_TYPE_CHANNEL_CLICK);
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        switch (id) {
            case 1:
                // Unchecked cast: the controller result for id 1 must be a List of Channel.
                List<Channel> list = (List<Channel>) content;
                channelAdapter.appendItems(list);
                break;
        }
    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
    }

    @Override
    protected void addHook(IController.Hook hook) {
        super.addHook(hook);
        // Binds channelController under id 1, the id onSuccess switches on.
        hook.bound(channelController, 1);
        channelController.addHook(hook);
    }

    private void goBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                goBack();
                break;
        }
    }

    /**
     * Back goes through goBack, which only finishes the activity.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onReceivePush(int pushType, Object data) {
        // Ignores other push types and null data; the payload must be a
        // ChannelAdapter.ChannelClick, whose channel names the search.
        if (pushType == PUSH_TYPE_CHANNEL_CLICK && data != null) {
            ChannelAdapter.ChannelClick channelClick = (ChannelAdapter.ChannelClick) data;
            SearchResultActivity.launchForArts(this, channelClick.channel, false);
        }
    }

    private void processChannelClick(ChannelAdapter.ChannelClick channelClick) {
        if (channelClick.click) {
            if (!channels.contains(channelClick.channel)) {
                channels.add(channelClick.channel);
                goBack();
            }
        } else {
            if (channels.contains(channelClick.channel)) {
                channels.remove(channelClick.channel);
            }
        }
    }

    @Override
    public void onCancelPush(int pushType) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InnerPushManager.getInstance().removePush(PUSH_TYPE_CHANNEL_CLICK);
    }
}
