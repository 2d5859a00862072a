package com.sydedex.older;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.okhttp.OkHttpClient;
import com.sydedex.TestShop;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.protocol.mode.request.body.Login;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps the old login, art detail and artist tests share: a new user of their own (registered over
 * the server's API, logged in through the old client's controller), screens started by intent and
 * closed after each test, typing, taps that wait for the toast, and the server's answers.
 */
final class LoginSteps {

    static final String PASSWORD = "secret7";

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    private static int phones;

    private LoginSteps() {
    }

    /** Nobody logged in and no account remembered: the preferences outlive a test. */
    static void loggedOut() {
        TestShop.server();
        UserManagerControl.clearUser();
        UserManagerControl.storeAccount("");
    }

    /** A phone number no user has yet. */
    static String newPhone() {
        return String.format("1371%03d%04d", System.identityHashCode(HTTP) % 1000, ++phones);
    }

    /** Registers a new user over the server's API; returns its phone. */
    static String newUser() {
        TestShop.server();
        String phone = newPhone();
        call("GET", "/v1/mobile/signup/sms_send?phone=" + phone, null);
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("code", TestShop.server().lastSmsCode(phone));
        body.addProperty("password", PASSWORD);
        call("POST", "/v1/mobile/signup/sms_verify", body.toString());
        return phone;
    }

    /** A new user, logged in through the old client's controller. */
    static String logIn() {
        String phone = newUser();
        UserManagerControl.getInstance().requestLogin(Login.build(phone, PASSWORD));
        TestShop.waitUntil(UserManagerControl::isLogin);
        return phone;
    }

    /** A call to the server as the logged-in user; fails on an error answer. */
    static JsonElement api(String method, String path) {
        return call(method, path, null);
    }

    private static JsonElement call(String method, String path, String json) {
        return TestShop.api(UserManagerControl.getToken(), method, path, json);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        TestShop.server();
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(0, screen);
        return screen.get();
    }

    static void closeAll() {
        for (ActivityController<?> screen : OPENED) {
            screen.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** The view of the fragment added last and not hidden. */
    static View top(FragmentActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && !f.isHidden()) {
                shown.add(f);
            }
        }
        return shown.get(shown.size() - 1).getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Taps the view and returns the next toast's text. */
    static String tapForToast(View root, int id) {
        int shown = ShadowToast.shownToastCount();
        root.findViewById(id).performClick();
        TestShop.waitUntil(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }
}
