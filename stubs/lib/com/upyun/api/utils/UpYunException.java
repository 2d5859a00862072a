package com.upyun.api.utils;

/**
 * Stand-in for UpYun's UpYunException (upload SDK, not served by any registry).
 */
public class UpYunException extends Exception {

    public UpYunException(String message) {
        super(message);
    }
}
