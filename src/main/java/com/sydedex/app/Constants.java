package com.sydedex.app;

/**
 * App-wide constants.
 */
public class Constants {

    /**
     * Xiaomi sign-in: the app id (a placeholder; the real id is not part of the code) and the
     * scopes asked for: 1 profile, 3 open id.
     */
    public static final long XM_APPID = 0L;
    public static final int[] XM_SCOPE = new int[]{1, 3};
}
