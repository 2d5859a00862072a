package com.sydedex.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.sydedex.TestShop;
import com.sydedex.controller.BaseController;
import com.sydedex.controller.UserController;
import com.sydedex.controller.UserManagerControl;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Random;

/**
 * Steps the account tests share. Each test signs up a user of its own (a new phone), so the
 * seeded users that other tests log in as stay as they are.
 */
final class Account {

    private static int next = new Random().nextInt(5000000);

    private Account() {
    }

    private static String[] properties;

    /**
     * The server up and nobody logged in. The app reads the server's address from the properties,
     * which a test class run in another sandbox (another class loader) points at a server of its
     * own: point them at this one until {@link #restore()}.
     */
    static void fresh() {
        properties = new String[]{System.getProperty("artshop.api"), System.getProperty("artshop.h2")};
        System.setProperty("artshop.api", TestShop.server().baseUrl());
        System.setProperty("artshop.h2", TestShop.server().baseUrl());
        UserManagerControl.clearUser();
    }

    /** The properties as the test found them. */
    static void restore() {
        if (properties[0] != null) {
            System.setProperty("artshop.api", properties[0]);
            System.setProperty("artshop.h2", properties[1]);
        }
    }

    /** A phone no user has yet. */
    static synchronized String newPhone() {
        return String.format("1357%07d", next++);
    }

    /** Logs a new user in by SMS code through the app's controller; returns the phone. */
    static String login() {
        String phone = newPhone();
        final String[] error = new String[1];
        UserController controller = UserController.getInstance(new BaseController.Callback() {
            @Override
            public void onSuccess(int id, Object object) {
                if (id == UserController.ID_SEND_CODE_LOGIN) {
                    UserController.getInstance(this, UserController.ID_LOGIN_NO_PWD)
                            .loginNoPwd(phone, TestShop.server().lastSmsCode(phone));
                }
            }

            @Override
            public void onError(int id, String message) {
                error[0] = message;
            }
        }, UserController.ID_SEND_CODE_LOGIN);
        controller.sendCodeByLogin(phone);
        TestShop.waitUntil(() -> UserManagerControl.isLogin() || error[0] != null);
        if (error[0] != null) {
            throw new AssertionError(error[0]);
        }
        return phone;
    }

    /** Another new user, signed up over the server's API; returns its token. */
    static String newUser() {
        String phone = newPhone();
        api(null, "GET", "/v1/mobile/login/sms_send?phone=" + phone, null);
        return api(null, "POST", "/v1/web/login/phone", "{\"phone\":\"" + phone + "\",\"code\":\""
                + TestShop.server().lastSmsCode(phone) + "\"}").getAsJsonObject().get("token").getAsString();
    }

    /** A call to the server with the given token (null: none); fails on an error answer. */
    static JsonElement api(String token, String method, String path, String json) {
        return TestShop.api(token, method, path, json);
    }

    /** A call as the logged-in user. */
    static JsonElement api(String method, String path, String json) {
        return api(UserManagerControl.getToken(), method, path, json);
    }

    /** The logged-in user as the server holds it. */
    static com.google.gson.JsonObject me() {
        return api("GET", "/v1/me", null).getAsJsonObject();
    }

    /** The activity the given one started last, or null. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper a second on: list screens load 800 ms after their refresh spinner. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the step and waits for the toast it leads to; returns its text. */
    static String toastAfter(Runnable step) {
        int shown = ShadowToast.shownToastCount();
        step.run();
        TestShop.waitUntil(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    static String clickForToast(View view) {
        return toastAfter(view::performClick);
    }

    static String clickForToast(Activity activity, int id) {
        return clickForToast(activity.findViewById(id));
    }

    /** The rows of a list screen's adapter, without its loading footer. */
    static int rows(RecyclerView list) {
        return ((com.sydedex.adapter.BaseAdapter) list.getAdapter()).getList().size();
    }

    /** Lays a list out on a phone-sized screen, so its rows exist as child views. */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
