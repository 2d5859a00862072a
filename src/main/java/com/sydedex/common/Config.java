package com.sydedex.common;

/**
 * Configuration file
 */
public class Config {
    //开发模式：使用h2接口
    public static final boolean DEV_MODE = false;

    //Crash Log: default enable
    public static final boolean ENABLE_CRASH_LOG = true;

    /**
     * A compile-time constant, so code guarded by it is dropped when false.
     */
    public static final boolean LOG_ENABLE = false;
}
