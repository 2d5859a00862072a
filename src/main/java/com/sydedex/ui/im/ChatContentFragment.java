/*
 * Shows one chat conversation as a scrolling list and sends text into it. Text typed on another
 * screen arrives through the in-app push manager as PUSH_TYPE_IM_TEXT_MESSAGE and goes through
 * sendMessage, which adds the message to the adapter before handing it to the conversation.
 * Incoming text messages arrive through the static MessageHandler registered with the message
 * manager. The conversation must be set with setImConversation before initViews runs, because the
 * handler captures it there and the history query reads it. Both registrations made in initViews
 * are undone in onDestroy.
 */
package com.sydedex.ui.im;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageHandler;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.sydedex.adapter.BaseAdapter;
import com.sydedex.adapter.ChatAdapter;
import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.InnerPushManager;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.ui.BaseListFragment;
import com.sydedex.utils.ToastUtils;
import com.sydedex.widget.DividerItemDecoration;

import java.util.List;

@HYLayout(R.layout.fragment_chat_content_layout)
public class ChatContentFragment extends BaseListFragment implements InnerPushManager.InnerPushListener {

    /**
     * One push type id, generated when the class loads and shared with the sender; the sender
     * triggers it and onReceivePush matches it.
     */
    public static final int PUSH_TYPE_IM_TEXT_MESSAGE = InnerPushManager.genPushType();

    @HYView(R.id.rv_content)
    private RecyclerView rvChatContent;

    /**
     * Message class the handler is registered and unregistered under; both calls must use this
     * same value or the handler stays registered.
     */
    private Class<? extends AVIMMessage> listenerType = AVIMTextMessage.class;

    private MessageHandler messageHandler;

    /**
     * Set on the first onResume that has a conversation, so the message passed in the arguments is
     * sent at most once per fragment instance.
     */
    private boolean isSendFirst;

    private AVIMConversation imConversation;

    public void setImConversation(AVIMConversation conversation) {
        this.imConversation = conversation;
    }

    @Override
    public void onReceivePush(int pushType, Object data) {
        if (pushType == PUSH_TYPE_IM_TEXT_MESSAGE) {
            // data is the raw text the sender pushed; toString gives it back as the message body,
            // and empty text is dropped later in sendTextMessage.
            sendTextMessage(data.toString());
        }
    }

    @Override
    public void onCancelPush(int pushType) {

    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        InnerPushManager.getInstance().registerPush(this, PUSH_TYPE_IM_TEXT_MESSAGE);
        adapter = new ChatAdapter(getActivity());
        RecyclerViewUtils.setLinearManagerAndAdapter(rvChatContent, adapter);

        rvChatContent.addItemDecoration(
                new DividerItemDecoration(getActivity(),
                        1,
                        getResources().getDimensionPixelSize(R.dimen.chat_item_spacing),
                        getResources().getColor(android.R.color.transparent)));

        // The handler keeps the adapter and conversation as they are at this point; if the
        // conversation is still null here, the handler appends no incoming messages at all.
        messageHandler = new MessageHandler(adapter, imConversation);
        AVIMMessageManager.registerMessageHandler(listenerType, messageHandler);
        // Stored messages are loaded once per view setup; with no conversation nothing is fetched
        // and the list starts empty.
        fetchHistoryMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        // send the message passed in the arguments only once; a fragment restored without its
        // conversation leaves it to the one that replaces it.
        if (!isSendFirst && imConversation != null) {
            isSendFirst = true;
            Bundle bundle = getArguments();
            if (bundle != null) {
                String messageBody = bundle.getString("messageBody");
                sendTextMessage(messageBody);
            }
        }
    }

    @Override
    protected void loadListData() {

    }

    @Override
    public boolean handleOtherSuccess(int id, Object content) {
        return false;
    }


    private void fetchHistoryMessages() {
        if (imConversation != null) {
            imConversation.queryMessages(new AVIMMessagesQueryCallback() {
                @Override
                public void done(List<AVIMMessage> list, AVIMException e) {
                    // On error the list is left as it was and a toast shows; otherwise the stored
                    // messages go after anything already in the adapter and the view jumps to the
                    // last one.
                    if (filterException(e)) {
                        adapter.getList().addAll(list);
                        adapter.notifyDataSetChanged();
                        scrollToBottom();
                    }
                }
            });
        }
    }


    /**
     * Returns true only when e is null, meaning the call succeeded; otherwise it prints the trace,
     * shows e's message as a short toast and returns false. Callers use it both as a guard and
     * just for the toast.
     */
    protected boolean filterException(Exception e) {
        boolean result = true;
        if (e != null) {
            e.printStackTrace();
            ToastUtils.showShortToast(getActivity(), e.getMessage());
            result = false;
        }
        return result;
    }

    private void sendTextMessage(String content) {
        // Null or empty text is ignored, so nothing is added to the list or sent.
        if (!TextUtils.isEmpty(content)) {
            AVIMTextMessage message = new AVIMTextMessage();
            message.setText(content);
            sendMessage(message);
        }
    }

    /**
     * Requires imConversation to be set. The message is shown before it is sent and stays in the
     * list whatever the send result; a failed send is reported with a toast.
     */
    public void sendMessage(AVIMTypedMessage message) {
        adapter.getList().add(message);
        adapter.notifyDataSetChanged();
        scrollToBottom();
        imConversation.sendMessage(message, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                // The screen may be gone by the time a failed send is reported.
                if (isAdded()) {
                    filterException(e);
                }
            }
        });
    }

    private void scrollToBottom() {
        // Scrolls to the last index, count minus one: with 5 items it scrolls to position 4.
        rvChatContent.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same type and handler instance as initViews, so incoming messages stop reaching
        // this fragment's adapter.
        AVIMMessageManager.unregisterMessageHandler(listenerType, messageHandler);
        InnerPushManager.getInstance().removePush(PUSH_TYPE_IM_TEXT_MESSAGE);
    }

    /**
     * Static, so it holds only the adapter and the conversation, not the fragment.
     */
    public static class MessageHandler extends AVIMMessageHandler {
        BaseAdapter baseAdapter;
        AVIMConversation imConversation;

        public MessageHandler(BaseAdapter adapter, AVIMConversation imConversation) {
            this.baseAdapter = adapter;
            this.imConversation = imConversation;
        }

        @Override
        public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
            // process message
            if (message instanceof AVIMTextMessage && imConversation != null
                    && imConversation.getConversationId().equals(conversation.getConversationId())) {
                // Only text messages of this chat's conversation are appended; others are ignored.
                if (baseAdapter != null) {
                    baseAdapter.appendItem(message);
                }
            }
        }

        @Override
        public void onMessageReceipt(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
        }
    }

}
