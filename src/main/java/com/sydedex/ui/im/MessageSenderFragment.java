/*
 * Holds the text box and send button of the chat screen. A click on send with non-empty text hands
 * the text to ChatContentFragment through the in-app push manager under its push type and then
 * clears the box. This fragment does not send the message itself; the content fragment registered
 * for that push type does.
 */
package com.sydedex.ui.im;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.InnerPushManager;

@HYLayout(R.layout.fragment_message_send_layout)
public class MessageSenderFragment extends BaseFragment {

    @HYView(R.id.et_input)
    private EditText etInput;

    @HYView(R.id.tv_send)
    private TextView tvSender;

    private AVIMConversation imConversation;

    public void setImConversation(AVIMConversation imConversation) {
        this.imConversation = imConversation;
    }

    @Override
    public void addHook(IController.Hook hook) {

    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        tvSender.setOnClickListener(this);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_send:
                String content = etInput.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    //raise data to target page
                    InnerPushManager.getInstance().trigger(ChatContentFragment.PUSH_TYPE_IM_TEXT_MESSAGE, content);
                    // Reached only when there was text, so a click on an empty box leaves
                    // everything as it is.
                    etInput.setText("");
                }
                break;
        }
    }
}
