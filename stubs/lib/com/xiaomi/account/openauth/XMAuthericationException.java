package com.xiaomi.account.openauth;

/**
 * Stand-in for the Xiaomi account OAuth SDK's XMAuthericationException (not served by any
 * registry; the name is spelt as in the SDK).
 */
public class XMAuthericationException extends Exception {

    public XMAuthericationException(String message) {
        super(message);
    }
}
