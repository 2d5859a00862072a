package com.sydedex.utils;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

/**
 * Callbacks registered per action and key, and unique callback ids.
 */
public class CallbackManager {

    /**
     * Generated ids start high so they do not meet the fixed ids the controllers use.
     */
    private static int nextId = 10000;

    private static CallbackManager instance;

    private final Map<String, SparseArray<Callback>> callbacks = new HashMap<>();

    public interface Callback {
    }

    public static synchronized CallbackManager getInstance() {
        if (instance == null) {
            instance = new CallbackManager();
        }
        return instance;
    }

    public static synchronized int genCallbackId() {
        return nextId++;
    }

    /**
     * A callback registered again under the same action and key replaces the earlier one.
     */
    public synchronized void registerCallback(String action, Callback callback, int key) {
        SparseArray<Callback> keys = callbacks.get(action);
        if (keys == null) {
            keys = new SparseArray<>();
            callbacks.put(action, keys);
        }
        keys.put(key, callback);
    }
}
