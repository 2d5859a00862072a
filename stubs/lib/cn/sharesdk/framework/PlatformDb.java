package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's PlatformDb (sign-in and share SDK, not served by any registry): the
 * signed-in user of a platform. Nobody signs in here, so there is no user id.
 */
public class PlatformDb {

    PlatformDb() {
    }

    public String getUserId() {
        return null;
    }
}
