package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LeanCloud's AVIMMessageManager (realtime IM SDK, not served by any registry).
 * Handlers are process-wide, as in the SDK; a received message goes to every handler registered
 * for its class (or a superclass of it), on the main thread.
 */
public class AVIMMessageManager {

    private static final List<Registration> registrations = new ArrayList<>();

    public static void registerMessageHandler(Class<? extends AVIMMessage> type, AVIMMessageHandler handler) {
        synchronized (registrations) {
            registrations.add(new Registration(type, handler));
        }
    }

    public static void unregisterMessageHandler(Class<? extends AVIMMessage> type, AVIMMessageHandler handler) {
        synchronized (registrations) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Registration r = registrations.get(i);
                if (r.type == type && r.handler == handler) {
                    registrations.remove(i);
                }
            }
        }
    }

    /**
     * Called by AVIMConversation.sendMessage for each receiving client.
     */
    static void deliver(final AVIMMessage message, final AVIMConversation conversation, final AVIMClient client) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<AVIMMessageHandler> handlers = new ArrayList<>();
                synchronized (registrations) {
                    for (Registration r : registrations) {
                        if (r.type.isInstance(message)) {
                            handlers.add(r.handler);
                        }
                    }
                }
                for (AVIMMessageHandler handler : handlers) {
                    handler.onMessage(message, conversation, client);
                }
            }
        });
    }

    private static class Registration {
        final Class<? extends AVIMMessage> type;
        final AVIMMessageHandler handler;

        Registration(Class<? extends AVIMMessage> type, AVIMMessageHandler handler) {
            this.type = type;
            this.handler = handler;
        }
    }
}
