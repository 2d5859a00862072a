package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for LeanCloud's AVIMConversation (realtime IM SDK, not served by any registry). A
 * conversation as seen by one client; the members and messages are kept in this process (see
 * AVIMClient). A sent message is stored in the conversation and handed to AVIMMessageManager's
 * handlers once for each other member whose client is open.
 */
public class AVIMConversation {

    private static final List<Data> conversations = new ArrayList<>();

    private final AVIMClient client;
    private final Data data;

    AVIMConversation(AVIMClient client, Data data) {
        this.client = client;
        this.data = data;
    }

    public String getConversationId() {
        return data.id;
    }

    /**
     * All messages of this conversation, oldest first.
     */
    public void queryMessages(final AVIMMessagesQueryCallback callback) {
        final List<AVIMMessage> messages;
        synchronized (AVIMClient.LOCK) {
            messages = new ArrayList<>(data.messages);
        }
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                callback.done(messages, null);
            }
        });
    }

    public void sendMessage(AVIMMessage message, final AVIMConversationCallback callback) {
        final AVIMException e;
        List<AVIMClient> receivers = new ArrayList<>();
        synchronized (AVIMClient.LOCK) {
            if (!client.isOpen()) {
                e = new AVIMException("client is not open");
            } else {
                message.setSent(client.getClientId(), data.id, System.currentTimeMillis());
                data.messages.add(message);
                for (String member : data.members) {
                    AVIMClient receiver = member.equals(client.getClientId()) ? null : AVIMClient.findOpen(member);
                    if (receiver != null) {
                        receivers.add(receiver);
                    }
                }
                e = null;
            }
        }
        for (AVIMClient receiver : receivers) {
            AVIMMessageManager.deliver(message, new AVIMConversation(receiver, data), receiver);
        }
        AVIMClient.post(new Runnable() {
            @Override
            public void run() {
                callback.done(e);
            }
        });
    }

    /**
     * Called under AVIMClient.LOCK.
     */
    static Data findOrCreate(Set<String> members, boolean unique) {
        if (unique) {
            for (Data d : conversations) {
                if (d.members.equals(members)) {
                    return d;
                }
            }
        }
        Data d = new Data(UUID.randomUUID().toString(), members);
        conversations.add(d);
        return d;
    }

    static class Data {
        final String id;
        final Set<String> members;
        final List<AVIMMessage> messages = new ArrayList<>();

        Data(String id, Set<String> members) {
            this.id = id;
            this.members = members;
        }
    }
}
