package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's Platform (sign-in and share SDK, not served by any registry). No
 * network here: nobody is ever signed in through a platform.
 */
public abstract class Platform {

    /** Action reported for a sign-in (user info request). */
    public static final int ACTION_USER_INFOR = 8;
    /** Action reported for a share. */
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();

    public PlatformDb getDb() {
        return db;
    }

    public abstract String getName();
}
