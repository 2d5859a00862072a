package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stand-in for LeanCloud's AVIMClient (realtime IM SDK, not served by any registry). Works in
 * this process only: clients, conversations and messages are kept in memory, nothing goes over
 * the network. One client per id; callbacks run on the main thread, as in the SDK.
 */
public class AVIMClient {

    /** Guards all client, conversation and message state. */
    static final Object LOCK = new Object();

    private static final Map<String, AVIMClient> clients = new HashMap<>();

    private final String clientId;
    private boolean open;

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    public static AVIMClient getInstance(String clientId) {
        synchronized (LOCK) {
            AVIMClient client = clients.get(clientId);
            if (client == null) {
                client = new AVIMClient(clientId);
                clients.put(clientId, client);
            }
            return client;
        }
    }

    String getClientId() {
        return clientId;
    }

    /**
     * Fails when the client has no id (no user logged in).
     */
    public void open(final AVIMClientCallback callback) {
        final AVIMException e;
        if (TextUtils.isEmpty(clientId)) {
            e = new AVIMException("client id is empty");
        } else {
            synchronized (LOCK) {
                open = true;
            }
            e = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.done(AVIMClient.this, e);
            }
        });
    }

    public void close(final AVIMClientCallback callback) {
        synchronized (LOCK) {
            open = false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.done(AVIMClient.this, null);
            }
        });
    }

    /**
     * The members are the given ones plus this client. With isUnique, an existing conversation with
     * the same members is returned instead of a new one. name, attributes and isTransient are not
     * kept (nothing reads them).
     */
    public void createConversation(List<String> members, String name, Map<String, Object> attributes,
                                   boolean isTransient, boolean isUnique,
                                   final AVIMConversationCreatedCallback callback) {
        final AVIMConversation conversation;
        final AVIMException e;
        synchronized (LOCK) {
            if (!open) {
                conversation = null;
                e = new AVIMException("client is not open");
            } else {
                TreeSet<String> memberSet = new TreeSet<>(members);
                memberSet.add(clientId);
                conversation = new AVIMConversation(this,
                        AVIMConversation.findOrCreate(memberSet, isUnique));
                e = null;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.done(conversation, e);
            }
        });
    }

    /**
     * The open client with this id, or null.
     */
    static AVIMClient findOpen(String clientId) {
        AVIMClient client = clients.get(clientId);
        return client != null && client.open ? client : null;
    }

    boolean isOpen() {
        return open;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
