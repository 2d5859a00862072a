package com.avos.avoscloud.im.v2;

/**
 * Stand-in for LeanCloud's AVIMException (realtime IM SDK, not served by any registry).
 */
public class AVIMException extends Exception {

    public AVIMException(String message) {
        super(message);
    }
}
