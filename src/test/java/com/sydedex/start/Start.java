package com.sydedex.start;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.sydedex.TestShop;
import com.sydedex.controller.UserManagerControl;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the start tests share. The app keeps its user and first-use flag in one preferences
 * object for the whole run, so each test starts from (and leaves) a logged-out first use.
 */
final class Start {

    private Start() {
    }

    static void fresh() {
        TestShop.server();
        UserManagerControl.clearUser();
        UserManagerControl.storeUse(true);
    }

    /** Logs the first seeded user in through the app's controller. */
    static void login() {
        TestShop.login("lin@example.com", "secret1");
    }

    static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Lets a drawer slide to its end: it moves only while it is drawn. */
    static void settle(View root) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
    }
}
