package com.sydedex.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sydedex.TestShop;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.protocol.mode.request.body.Login;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Steps the old main screen and post page tests share: screens started by intent (closed again
 * after each test, so their hooks leave the shared controllers), the server's own answers, and
 * the old client's login.
 */
final class MainSteps {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private MainSteps() {
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        TestShop.server();
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(0, screen);
        return screen.get();
    }

    /** Opens the screen the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void closeAll() {
        for (ActivityController<?> screen : OPENED) {
            screen.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** Runs the main looper for a second, so an answer the screen may have asked for has come. */
    static void settle() {
        long end = System.currentTimeMillis() + 1000;
        TestShop.waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Each row the list shows is as wide as the list, so no text is clipped. */
    static void rowsFillTheWidth(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(list.getWidth(), list.getChildAt(i).getWidth());
        }
    }

    /** The server's answer to a GET, sent with the app's current token. */
    static JsonElement get(String pathAndQuery) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestShop.server().baseUrl() + pathAndQuery).openConnection();
            c.setRequestProperty("Authorization", UserManagerControl.getToken());
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through the old client's controller, as the old login screen does. */
    static void login(String phone, String password) {
        TestShop.server();
        UserManagerControl.getInstance().requestLogin(Login.build(phone, password));
        TestShop.waitUntil(UserManagerControl::isLogin);
    }

    /** The first view under root showing exactly this text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
