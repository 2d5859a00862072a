package com.sydedex.older;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.squareup.okhttp.OkHttpClient;
import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.protocol.mode.request.body.Login;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Steps the old account and wall tests share beside MainSteps (screens started by intent): a new
 * user of their own (registered over the server's API, logged in through the old client's
 * controller), results handed back, the top fragment, toolbar items, rows and the server's answers.
 */
final class AccountSteps {

    static final String PASSWORD = "secret9";

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static int users;

    private AccountSteps() {
    }

    /** Registers a new user and logs in as it, as the old login screen does; returns its phone. */
    static String newUser() {
        TestShop.server();
        String phone = String.format("1370%03d%04d", Math.floorMod(System.identityHashCode(HTTP), 1000), ++users);
        call("GET", "/v1/mobile/signup/sms_send?phone=" + phone, null, false);
        call("POST", "/v1/mobile/signup/sms_verify", "{\"phone\":\"" + phone + "\",\"code\":\""
                + TestShop.server().lastSmsCode(phone) + "\",\"password\":\"" + PASSWORD + "\"}", false);
        UserManagerControl.getInstance().requestLogin(Login.build(phone, PASSWORD));
        TestShop.waitUntil(() -> phone.equals(UserManagerControl.getPhone()));
        return phone;
    }

    /** A call to the server as the logged-in user; fails on an error answer. */
    static JsonElement api(String method, String path, String json) {
        return call(method, path, json, true);
    }

    private static JsonElement call(String method, String path, String json, boolean asUser) {
        return TestShop.api(asUser ? UserManagerControl.getToken() : null, method, path, json);
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    static void result(Activity caller, Activity finished) {
        assertTrue("the screen did not finish", finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment shown last in the screen's main_content. */
    static Fragment top(FragmentActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_content && !f.isHidden()) {
                shown.add(f);
            }
        }
        return shown.get(shown.size() - 1);
    }

    /** Taps the toolbar item of the fragment's own toolbar (or its host's). */
    static void menu(Fragment fragment, int itemId) {
        Toolbar toolbar = ((com.sydedex.app.BaseFragment) fragment).getmToolbar();
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view of an adapter position, laid out on a tall list so every row exists. */
    static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The toast shown last, once one with this text came. */
    static String toast(String text) {
        TestShop.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return text;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

}
