/*
 * Routes in-process pushes by integer type to at most one listener per type, held in a concurrent
 * map on a lazily created singleton.
 */
package com.sydedex.core.util;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class InnerPushManager {

    private static InnerPushManager pushManager;

    private static AtomicInteger counter = new AtomicInteger();

    private InnerPushManager() {

    }

    /**
     * Type numbers count up from 1 across the process, shared by all callers.
     */
    public static int genPushType() {
        return counter.incrementAndGet();
    }

    public static synchronized InnerPushManager getInstance() {
        if (pushManager == null) {
            pushManager = new InnerPushManager();
        }
        return pushManager;
    }

    private final ConcurrentHashMap<Integer, InnerPushListener> pushPool = new ConcurrentHashMap<>();

    public void free() {
        pushPool.clear();
    }

    /**
     * The first listener registered for a type keeps it; later registrations for that type are
     * ignored.
     */
    public void registerPush(InnerPushListener pushListener, int... type) {
        for (int i : type) {
            if (!pushPool.containsKey(i)) {
                pushPool.put(i, pushListener);
            }
        }
    }

    /**
     * Unlike removePush, this notifies the listener through onCancelPush before dropping it.
     */
    public void cancelPush(int type) {
        if (pushPool.containsKey(type)) {
            InnerPushListener pushListener = pushPool.get(type);
            if (pushListener != null) {
                pushListener.onCancelPush(type);
            }
            pushPool.remove(type);
        }
    }

    public void removePush(int... type) {
        for (int i : type) {
            pushPool.remove(i);
        }
    }

    public void trigger(int type, Object content) {
        // Delivery happens synchronously on the caller's thread; an unregistered type is a no-op.
        InnerPushListener pushListener = pushPool.get(type);
        if (pushListener != null) {
            pushListener.onReceivePush(type, content);
        }
    }

    public interface InnerPushListener {
        void onCancelPush(int type);

        void onReceivePush(int type, Object content);
    }

}
