package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

/**
 * Stand-in for the Xiaomi account OAuth SDK's XiaomiOAuthFuture (not served by any registry).
 */
public interface XiaomiOAuthFuture<V> {

    V getResult() throws OperationCanceledException, IOException, XMAuthericationException;
}
