/*
 * Declares the hook contract for controllers and the Hook listener itself, which remembers the ids
 * it is bound to on each controller and a status that gates delivery.
 */
package com.sydedex.controller.base;

import java.util.HashMap;
import java.util.Map;

public interface IController {

    void removeHook(Hook hook);

    void addHook(Hook hook);

    void pushToHook(int id, Object content);

    void pushErrorToHook(int id, int code, String msg);

    /**
     * Receives pushToHook content through onSuccess and pushErrorToHook codes through onError.
     */
    static interface HookCallback {
        void onSuccess(int id, Object content);

        void onError(int id, int code, String msg);
    }

    /**
     * status starts at 0, matching none of the constants, so a controller delivers nothing to a
     * new hook until hook() is called.
     */
    class Hook {

        private static final int HOOK = 1;
        private static final int IGNORE = 2;
        private static final int DESTROY = 3;
        /**
         * Binding again to the same controller replaces its ids, and removeHook only detaches from
         * the ids stored here.
         */
        protected Map<IController, int[]> bounds;
        protected int status;
        private HookCallback hookCallback;

        public Hook(HookCallback callback) {
            setHookCallback(callback);
            bounds = new HashMap<IController, int[]>();
        }

        public void bound(IController controller, int... ids) {
            bounds.put(controller, ids);
        }

        public int[] getIds(IController controller) {
            return bounds.get(controller);
        }

        public final void hook() {
            status = HOOK;
        }

        public final void ignore() {
            status = IGNORE;
        }

        /**
         * Detaches from every bound controller; the bindings themselves are kept.
         */
        public final void destroy() {
            status = DESTROY;
            for (Map.Entry<IController, int[]> entry : bounds.entrySet()) {
                entry.getKey().removeHook(this);
            }
        }

        public final boolean isHook() {
            return status == HOOK;
        }

        public final boolean isIgnore() {
            return status == IGNORE;
        }

        public final boolean isDestroy() {
            return status == DESTROY;
        }

        public HookCallback getHookCallback() {
            return hookCallback;
        }

        public void setHookCallback(HookCallback hookCallback) {
            this.hookCallback = hookCallback;
        }
    }

}
