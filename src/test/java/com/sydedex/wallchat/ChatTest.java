/*
 * Robolectric tests of the support chat screen, ImChatActivity, against an in-process IM store
 * reached through the IM client library. chat builds the launch intent with the support id and an
 * optional first message; open runs it through setup and idles the looper; send types into the
 * input and clicks send. The other party is played by conversationOf, which opens a client as
 * another id and gets its conversation with the logged-in identity. reply sends through that
 * conversation and stored reads its history, each closing that client afterwards. Tests compare
 * the activity's adapter list with what the store holds.
 */
package com.sydedex.wallchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.sydedex.TestShop;
import com.sydedex.adapter.BaseAdapter;
import com.sydedex.adapter.ChatAdapter;
import com.sydedex.app.R;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.ui.im.ImChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Support chat: ImChatActivity with its content and sender fragments over the in-process IM store. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The support account's IM id, used both as the chat's openid extra and as the client that
     * writes replies.
     */
    private static final String SUPPORT = "sydedex_im";

    @Before
    public void setUp() {
        TestShop.server();
        // Each test starts logged out; the no-login test relies on this, and the others log in
        // first.
        UserManagerControl.clearUser();
    }

    /** The chat screen as the art page's contact starts it (launchFirstSend), not yet created. */
    private static ActivityController<ImChatActivity> chat(String firstMessage) {
        // openid names the peer; messageBody, when given, is sent as the chat's first message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImChatActivity.class).putExtra("openid", SUPPORT);
        if (firstMessage != null) {
            intent.putExtra("messageBody", firstMessage);
        }
        return Robolectric.buildActivity(ImChatActivity.class, intent);
    }

    /** Opens that chat, once the chat is up. */
    private static ImChatActivity open(String firstMessage) {
        ImChatActivity activity = chat(firstMessage).setup().get();
        // Idling lets the conversation callback run and the content fragment attach before the
        // test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(ImChatActivity activity) {
        return activity.findViewById(R.id.rv_content);
    }

    private static List<String> texts(ImChatActivity activity) {
        List<String> out = new ArrayList<>();
        // The adapter's backing list holds IM messages; the cast assumes every listed message is a
        // text message.
        for (Object m : ((BaseAdapter) list(activity).getAdapter()).getList()) {
            out.add(((AVIMTextMessage) m).getText());
        }
        return out;
    }

    private static void send(ImChatActivity activity, String text) {
        ((TextView) activity.findViewById(R.id.et_input)).setText(text);
        activity.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The conversation between the logged-in user and `from`, as `from` sees it. */
    private static AVIMConversation conversationOf(String from) {
        // A one-element array lets the anonymous callback hand out the conversation; the callback
        // runs later, so the method waits for the slot to fill.
        final AVIMConversation[] conversation = new AVIMConversation[1];
        AVIMClient.getInstance(from).open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
                // The member list holds only the logged-in identity; the fifth argument (the
                // unique flag) is true, so repeated calls reach the same conversation between the
                // two ids.
                client.createConversation(Arrays.asList(UserManagerControl.getIdentity()), "", null, false, true,
                        new AVIMConversationCreatedCallback() {
                            @Override
                            public void done(AVIMConversation c, AVIMException e) {
                                conversation[0] = c;
                            }
                        });
            }
        });
        TestShop.waitUntil(() -> conversation[0] != null);
        return conversation[0];
    }

    /** `from` writes to the logged-in user, then goes offline. */
    private static void reply(String from, String text) {
        AVIMTextMessage message = new AVIMTextMessage();
        message.setText(text);
        // The send result is ignored; delivery is checked through what the chat screen lists.
        conversationOf(from).sendMessage(message, new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
            }
        });
        // The client is closed after sending, because conversationOf opens it anew on every call.
        AVIMClient.getInstance(from).close(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
            }
        });
        // Idling delivers the message to an open chat screen before the test reads its list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> stored(String from) {
        final List<String> out = new ArrayList<>();
        final boolean[] done = new boolean[1];
        // The history arrives in the callback, so done[0] tells the wait below when out is
        // complete.
        conversationOf(from).queryMessages(new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messages, AVIMException e) {
                for (AVIMMessage m : messages) {
                    out.add(((AVIMTextMessage) m).getText());
                }
                done[0] = true;
            }
        });
        TestShop.waitUntil(() -> done[0]);
        AVIMClient.getInstance(from).close(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException e) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    @Test
    public void supportChatSendsTheFirstMessageAndTypedTextAndShowsTheReply() {
        TestShop.login("13800000001", "secret1");
        ImChatActivity chat = open("我想了解《城市黄昏》");
        assertEquals("星辰客服", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());

        send(chat, "还有别的尺寸吗？");
        assertEquals("", ((TextView) chat.findViewById(R.id.et_input)).getText().toString());
        List<String> sent = stored(SUPPORT);
        // Only the tail is compared, so earlier history in the shared conversation does not
        // matter; open sent the first message and send the second, in that order.
        assertEquals(Arrays.asList("我想了解《城市黄昏》", "还有别的尺寸吗？"), sent.subList(sent.size() - 2, sent.size()));

        reply(SUPPORT, "有的，还有 60x45 的");
        List<String> shown = texts(chat);
        assertEquals(Arrays.asList("我想了解《城市黄昏》", "还有别的尺寸吗？", "有的，还有 60x45 的"),
                shown.subList(shown.size() - 3, shown.size()));
        RecyclerView.Adapter<?> adapter = list(chat).getAdapter();
        // With N messages listed, index N-2 is the user's typed text, drawn as a sender row, and
        // N-1 is the reply, drawn as a receiver row.
        assertEquals(ChatAdapter.CHAT_TEXT_SENDER, adapter.getItemViewType(shown.size() - 2));
        assertEquals(ChatAdapter.CHAT_TEXT_RECEIVER, adapter.getItemViewType(shown.size() - 1));
    }

    @Test
    public void chatLeftBeforeItsConversationArrivesStillGetsItsContent() {
        TestShop.login("13800000001", "secret1");
        // left (and its state saved) before the conversation's callback has run
        ActivityController<ImChatActivity> chat = chat(null).create().start().resume();
        chat.pause().stop().saveInstanceState(new Bundle());
        // The pending callback now runs against a stopped activity, and the content fragment must
        // still be added.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(chat.get().getSupportFragmentManager().findFragmentById(R.id.fl_chat_container));
        chat.destroy(); // a chat left open keeps the typed text of the next one
    }

    @Test
    public void recreatedChatSendsTheFirstMessageOnce() {
        TestShop.login("13800000001", "secret1");
        ActivityController<ImChatActivity> chat = chat("《城市黄昏》还在吗？").setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Re-creation must not send messageBody again: the stored history must contain it exactly
        // once.
        chat.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Collections.frequency(stored(SUPPORT), "《城市黄昏》还在吗？"));
    }

    @Test
    public void reopenedChatListsTheConversationsHistory() {
        TestShop.login("13800000002", "secret2");
        send(open(null), "第一次来");
        reply(SUPPORT, "欢迎");
        // A second open of the same chat must list the whole stored history, in the order the
        // store returns it.
        assertEquals(stored(SUPPORT), texts(open(null)));
    }

    @Test
    public void messageOfAnotherConversationIsNotListed() {
        TestShop.login("13800000001", "secret1");
        ImChatActivity chat = open(null);
        int before = texts(chat).size();
        // A message in a conversation with another peer must not be added to this chat's list.
        reply("someone_else", "别的对话里的消息");
        assertEquals(before, texts(chat).size());
    }

    @Test
    public void emptyInputSendsNothing() {
        TestShop.login("13800000001", "secret1");
        ImChatActivity chat = open(null);
        int shown = texts(chat).size();
        int stored = stored(SUPPORT).size();
        // Empty text must neither add a row nor store a message.
        send(chat, "");
        assertEquals(shown, texts(chat).size());
        assertEquals(stored, stored(SUPPORT).size());
    }

    @Test
    public void withoutLoginNoConversationIsOpened() {
        ImChatActivity chat = open("你好");
        // Without a login the conversation cannot be created: the failure toast shows and no
        // content fragment is added.
        assertEquals("回话创建失败", ShadowToast.getTextOfLatestToast());
        assertNull(chat.getSupportFragmentManager().findFragmentById(R.id.fl_chat_container));
    }
}
