/*
 * Opens a chat with one peer named by the "openid" extra. It asks ImManager for a conversation,
 * then puts a new ChatContentFragment in the chat container and gives the same conversation to the
 * sender fragment already in the layout. An optional "messageBody" extra is passed to the content
 * fragment as an argument so it is sent once the chat shows. Without an openid the activity shows
 * a toast and closes.
 */
package com.sydedex.ui.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.im.ImManager;
import com.sydedex.utils.ToastUtils;

@HYLayout(R.layout.activity_im_chat_layout)
public class ImChatActivity extends BaseActivity {

    @HYView(R.id.tv_title)
    TextView tvCenter;

    private String messageBody;

    /**
     * Opens the chat with no first message; launchFirstSend adds text to be sent once the
     * conversation is ready.
     */
    public static void launch(Context context, String openid) {
        Intent intent = new Intent(context, ImChatActivity.class);
        intent.putExtra("openid", openid);
        context.startActivity(intent);
    }

    public static void launchFirstSend(Context context, String openid, String messageBody) {
        Intent intent = new Intent(context, ImChatActivity.class);
        intent.putExtra("openid", openid);
        intent.putExtra("messageBody", messageBody);
        context.startActivity(intent);
    }

    public static final String TITLE = "星辰客服";

    @Override
    protected void initViews() {
        super.initViews();
        String identity = getIntent().getStringExtra("openid");
        messageBody = getIntent().getStringExtra("messageBody");
        // A content fragment restored with the activity means the chat was already open and its
        // first message already went out.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_chat_container) != null) {
            messageBody = null;
        }
        if (TextUtils.isEmpty(identity)) {
            ToastUtils.showShortToast(this, "missing openid parameter");
            finish();
        } else {
            tvCenter.setText(TITLE);
            showLoadingDialog();
            // Runs asynchronously while a loading dialog shows; both the success and the error
            // callback hide it.
            ImManager.getInstance().createConversation(identity, new ImManager.IMCallBack() {
                @Override
                public void success(Object data) {

                    final AVIMConversation conversation = (AVIMConversation) data;
                    ChatContentFragment contentFragment = new ChatContentFragment();
                    contentFragment.setImConversation(conversation);

                    // Null when there was no extra or the chat was restored, so no argument bundle
                    // is set and nothing is sent on its own.
                    if (messageBody != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("messageBody", messageBody);
                        contentFragment.setArguments(bundle);
                    }

                    // replace drops any restored content fragment, which has no conversation;
                    // commitAllowingStateLoss lets this callback commit even after the activity
                    // state was saved.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_chat_container, contentFragment).commitAllowingStateLoss();

                    // The cast expects the layout to hold a MessageSenderFragment in
                    // sender_container; it receives the same conversation as the content fragment.
                    MessageSenderFragment sendFragment = (MessageSenderFragment) getSupportFragmentManager().findFragmentById(R.id.sender_container);
                    sendFragment.setImConversation(conversation);
                    hideLoadingDialog();
                }

                @Override
                public void error(Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast(getActivity(), "回话创建失败");
                    hideLoadingDialog();
                }
            });
        }
    }
}
