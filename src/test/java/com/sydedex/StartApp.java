package com.sydedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydedex.app.InitActivity;
import com.sydedex.app.R;

import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start example: Robolectric hosts the app. It starts the stand-in server, launches the
 * manifest's launcher, goes through the first-use guide as a user would and prints what the main
 * screen shows. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("server: " + TestShop.server().baseUrl());
        Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        ViewPager guide = (ViewPager) init.findViewById(R.id.viewpager);
        TestShop.waitUntil(() -> guide.getAdapter() != null);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < guide.getChildCount(); i++) {
            View goMain = guide.getChildAt(i).findViewById(R.id.tv_go_main);
            if (goMain.getVisibility() == View.VISIBLE) {
                goMain.performClick();
            }
        }
        Intent next = shadowOf(init).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(classOf(next), next).setup().get();
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.rv_content);
        TestShop.waitUntil(() -> feed.getChildCount() > 0);
        // What the screen shows, top to bottom, as a user scrolls through the home feed.
        Set<String> shown = new LinkedHashSet<>();
        do {
            texts(main.getWindow().getDecorView(), shown);
            feed.scrollBy(0, feed.getHeight());
            shadowOf(android.os.Looper.getMainLooper()).idle();
        } while (feed.canScrollVertically(1));
        texts(main.getWindow().getDecorView(), shown);
        System.out.println(main.getClass().getName() + " shows:\n" + String.join("\n", shown));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the views a user sees, in layout order. */
    private static Set<String> texts(View view, Set<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
