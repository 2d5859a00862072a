package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for the one-key share helper kept in ShareSDK's onekeyshare package (sign-in and share
 * SDK, not served by any registry). There is no network here: every sign-in and share reports
 * onError to the listener, on the main thread, with a "not available here" exception. Nobody is
 * ever signed in and nothing is shared.
 */
public class HoolayShareSDKUtil {

    public static void loginBySina(Context context, PlatformActionListener listener) {
        reportNotAvailable(new SinaWeibo(), Platform.ACTION_USER_INFOR, listener);
    }

    public static void loginByWeichat(Context context, PlatformActionListener listener) {
        reportNotAvailable(new Wechat(), Platform.ACTION_USER_INFOR, listener);
    }

    public static void loginByQQ(Context context, PlatformActionListener listener) {
        reportNotAvailable(new QQ(), Platform.ACTION_USER_INFOR, listener);
    }

    /**
     * The share chooser: no platform gets chosen, so the listener gets a null platform.
     */
    public static void shareGUI(Context context, String url, String title, String text, String imageUrl,
                                PlatformActionListener listener) {
        reportNotAvailable(null, Platform.ACTION_SHARE, listener);
    }

    /**
     * No listener to report to: nothing happens.
     */
    public static void shareGUI(Context context, String url, String title, String text, String imageUrl) {
    }

    public static void shareWeixinFriend(Context context, String title, String text, String imageUrl, String url,
                                         PlatformActionListener listener) {
        reportNotAvailable(new Wechat(), Platform.ACTION_SHARE, listener);
    }

    public static void shareWeixinCircle(Context context, String title, String text, String imageUrl, String url,
                                         PlatformActionListener listener) {
        reportNotAvailable(new WechatMoments(), Platform.ACTION_SHARE, listener);
    }

    public static void shareSina(Context context, String title, String text, String imageUrl, String url,
                                 PlatformActionListener listener) {
        reportNotAvailable(new SinaWeibo(), Platform.ACTION_SHARE, listener);
    }

    private static void reportNotAvailable(final Platform platform, final int action,
                                           final PlatformActionListener listener) {
        final String what = platform == null ? "sharing" : platform.getName()
                + (action == Platform.ACTION_USER_INFOR ? " sign-in" : " sharing");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, action, new UnsupportedOperationException(what + " is not available here"));
            }
        });
    }
}
