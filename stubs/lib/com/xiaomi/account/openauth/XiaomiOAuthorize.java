package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Xiaomi account OAuth SDK's XiaomiOAuthorize (not served by any registry).
 * There is no Xiaomi account service here: every future's getResult throws
 * OperationCanceledException ("not available here"), as when the user cancels.
 */
public class XiaomiOAuthorize {

    public XiaomiOAuthorize setAppId(long appId) {
        return this;
    }

    public XiaomiOAuthorize setRedirectUrl(String redirectUrl) {
        return this;
    }

    public XiaomiOAuthorize setScope(int[] scope) {
        return this;
    }

    public XiaomiOAuthFuture<XiaomiOAuthResults> startGetAccessToken(Activity activity) {
        return new NotAvailable<>();
    }

    public XiaomiOAuthFuture<String> callOpenApi(Context context, long appId, String path, String accessToken,
                                                 String macKey, String macAlgorithm) {
        return new NotAvailable<>();
    }

    private static class NotAvailable<V> implements XiaomiOAuthFuture<V> {
        @Override
        public V getResult() throws OperationCanceledException {
            throw new OperationCanceledException("Xiaomi sign-in is not available here");
        }
    }
}
