package com.sydedex.browse;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.sydedex.TestShop;
import com.sydedex.adapter.BaseAdapter;
import com.sydedex.app.InitActivity;
import com.sydedex.controller.UserManagerControl;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Steps the browsing tests share. The app keeps its user in one preferences object for the whole
 * run, so each test starts logged out; the server's state lives as long as the run, so checks
 * look at what a step changed.
 */
final class Browse {

    static final String PHONE = "13800000001";

    private Browse() {
    }

    static void loggedOut() {
        TestShop.server();
        UserManagerControl.clearUser();
        UserManagerControl.storeUse(false);
    }

    /** Logs the first seeded user in through the app's controller. */
    static void login() {
        TestShop.login(PHONE, "secret1");
    }

    /** The launcher, run on to the main screen. */
    static Activity main() {
        Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        waitFor(() -> shadowOf(init).peekNextStartedActivity() != null);
        return next(init);
    }

    /** The screen the given one started last, created and shown. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A next(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, its clock included (lists load after a delay), until cond holds. */
    static void waitFor(Callable<Boolean> cond) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (Boolean.TRUE.equals(cond.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        fail("condition not met in 10 s");
    }

    /** Lets answers that change nothing visible arrive. */
    static void settle() {
        for (int i = 0; i < 10; i++) {
            waitFor(() -> true);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lays a view out on a tall screen, so lists bind all their rows. */
    static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 40000);
        return view;
    }

    /** Scrolls a list on a phone-sized screen to its end, as a finger would. */
    static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollBy(0, 100000);
    }

    static int items(RecyclerView list) {
        return ((BaseAdapter) list.getAdapter()).getList().size();
    }

    /** The first view under root showing exactly this text, or null. */
    static View text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View text(Activity activity, String text) {
        return text(laidOut(activity.getWindow().getDecorView()), text);
    }

    /** The list row holding a view. */
    static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A call to the server, as the logged-in user when there is one. */
    static JsonElement api(String method, String path, String json) {
        return TestShop.api(UserManagerControl.isLogin() ? UserManagerControl.getToken() : null, method, path, json);
    }
}
