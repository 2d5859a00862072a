/*
 * Files Hook listeners under integer ids and delivers each push for an id to the hooks there whose
 * status is HOOK. hookIds stores the ids on the hook before filing it, and removeHook reads them
 * back; all map access synchronizes on the controller.
 */
package com.sydedex.controller.base;

import android.annotation.SuppressLint;

import com.sydedex.communication.SydedexErrorHandler;
import com.sydedex.utils.CallbackManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;

public abstract class BaseController implements IController {

    /**
     * One hook may sit under several ids; adding it twice under one id lists it twice. Emptied
     * lists stay in the map.
     */
    @SuppressLint("UseSparseArrays")
    protected Map<Integer, List<Hook>> mHookMap = new HashMap<>();

    @Override
    public synchronized void removeHook(Hook hook) {
        // Null means the hook was never bound to this controller, so nothing is removed.
        int[] ids = hook.getIds(this);
        if (ids != null) {
            for (int id : ids) {
                if (mHookMap.containsKey(id)) {
                    mHookMap.get(id).remove(hook);
                }
            }
        }
    }

    @Override
    public synchronized void addHook(Hook hook) {
        int[] ids = hook.getIds(this);
        if (ids != null) {
            for (int id : ids) {
                if (mHookMap.containsKey(id)) {
                    mHookMap.get(id).add(hook);
                } else {
                    List<Hook> list = new ArrayList<>();
                    list.add(hook);
                    mHookMap.put(id, list);
                }
            }
        }
    }

    @Override
    public synchronized void pushToHook(int id, Object content) {
        if (mHookMap.containsKey(id)) {
            List<Hook> list = mHookMap.get(id);
            // Iterating a copy lets a callback remove or destroy hooks on the same thread without
            // a ConcurrentModificationException; callbacks run while the controller lock is held.
            for (Hook hook : new ArrayList<Hook>(list)) {
                if (hook.isHook()) {
                    hook.getHookCallback().onSuccess(id, content);
                } else if (hook.isIgnore()) {

                }
            }
        }
    }

    @Override
    public synchronized void pushErrorToHook(int id, int code, String msg) {
        if (mHookMap.containsKey(id)) {
            List<Hook> list = mHookMap.get(id);
            for (Hook hook : new ArrayList<Hook>(list)) {
                if (hook.isHook()) {
                    hook.getHookCallback().onError(id, code, msg);
                }
            }
        }
    }

    public void addCallback(String action, CallbackManager.Callback callback, int key) {
        CallbackManager.getInstance().registerCallback(action, callback, key);
    }

    public void handleError(int taskId, RetrofitError retrofitError) {
        // Expects the cause to be a SydedexErrorHandler. Any other cause fails the cast, and a null
        // cause fails on getStatus.
        SydedexErrorHandler error = (SydedexErrorHandler) retrofitError.getCause();
        pushErrorToHook(taskId, error.getStatus(), retrofitError.getMessage());
    }

    /**
     * bound must come first because addHook reads the ids back through getIds; hookIds(h, 1, 2)
     * files h under ids 1 and 2.
     */
    public void hookIds(Hook hook, int... ids) {
        hook.bound(this, ids);
        addHook(hook);
    }
}
