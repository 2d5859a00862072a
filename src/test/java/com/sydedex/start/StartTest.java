/*
 * Robolectric tests of the launch path: InitActivity shows the first-use guide, goes straight to
 * MainActivity for a returning logged-in user, or hands over to NetErrorActivity when there is no
 * active network. Start.fresh runs before and after each test, so the preference-held user and
 * first-use flag carry nothing between tests. Started screens are read from the application
 * shadow's queue. nextStarted waits for the first start, because authentication runs
 * asynchronously. lastPageButton pages the guide to its end and finds the one visible go-main
 * button.
 */
package com.sydedex.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.sydedex.TestShop;
import com.sydedex.app.InitActivity;
import com.sydedex.app.R;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.ui.NetErrorActivity;
import com.sydedex.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Launch and network error page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The application whose shadow records every activity a screen starts; tests peek at that
     * queue or pop from it.
     */
    private Application app;

    @Before
    public void setUp() {
        // Resets the server, clears the stored user and marks first use, so InitActivity takes the
        // guide path unless a test changes the flags.
        Start.fresh();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Reset again on the way out, so a login or a cleared first-use flag set here does not
        // reach later tests that share the same preferences.
        Start.fresh();
    }

    private Intent nextStarted() {
        // Peeking leaves the queue intact while polling, so the pop below returns the first
        // activity started after the wait began.
        TestShop.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** First use: the app is authenticated, the guide shows, and only its last page goes on to main. */
    @Test
    public void firstUseShowsGuideWhoseLastPageGoesMain() {
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        ViewPager guide = (ViewPager) init.findViewById(R.id.viewpager);
        // The guide becomes visible only after the asynchronous authentication finishes, so this
        // wait also ensures a token exists for the next assertion.
        TestShop.waitUntil(() -> guide.getVisibility() == View.VISIBLE);
        assertFalse(UserManagerControl.getToken().isEmpty());
        // Nothing may be started while the guide is up: main is reached only from the guide's last
        // page.
        assertNull(shadowOf(app).peekNextStartedActivity());

        lastPageButton(guide).performClick();

        // getNextStartedActivity pops the queue, so this reads the start caused by the click.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(init.isFinishing());
        // Reaching main clears the first-use flag, so the next launch skips the guide.
        assertFalse(UserManagerControl.isFirstUse());
    }

    /** A guide re-created (as on rotation) still shows its pictures and its last page's button. */
    @Test
    public void recreatedGuideKeepsItsPicturesAndLastPageButton() {
        ActivityController<InitActivity> controller = Robolectric.buildActivity(InitActivity.class).setup();
        ViewPager first = (ViewPager) controller.get().findViewById(R.id.viewpager);
        TestShop.waitUntil(() -> first.getVisibility() == View.VISIBLE);
        // The returned button is ignored; only the paging to the last page matters before
        // recreate.
        lastPageButton(first); // every page is built before the rotation
        // recreate destroys and rebuilds the activity with saved state, as a configuration change
        // does.
        controller.recreate();
        InitActivity init = controller.get();
        ViewPager guide = (ViewPager) init.findViewById(R.id.viewpager);
        TestShop.waitUntil(() -> guide.getVisibility() == View.VISIBLE);

        View goMain = lastPageButton(guide);
        assertNotNull("the last page shows its button", goMain);
        // The picture sits in the same page layout as the button; a null drawable means the
        // rebuilt page lost its image.
        assertNotNull(((ImageView) ((View) goMain.getParent()).findViewById(R.id.imageView)).getDrawable());
        goMain.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(init.isFinishing());
    }

    /** Goes to the guide's last page; its shown go-main button (null when no page shows one). */
    private static View lastPageButton(ViewPager guide) {
        // getCount() - 1 is the last index, so a four-page guide goes to page 3; idling lets the
        // pager attach the pages around it.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View goMain = null;
        // The pager holds only the pages near the current one as children, and every child is
        // expected to contain a tv_go_main; the assertNull fails if a second visible one is found.
        for (int i = 0; i < guide.getChildCount(); i++) {
            View button = guide.getChildAt(i).findViewById(R.id.tv_go_main);
            if (button.getVisibility() == View.VISIBLE) {
                assertNull("one page with the button", goMain);
                goMain = button;
            }
        }
        return goMain;
    }

    /** A returning logged-in user gets a new token from the server and no guide. */
    @Test
    public void loggedInUserGetsNewTokenAndGoesStraightToMain() {
        Start.login();
        // With a login and first use turned off, InitActivity should refresh the token instead of
        // showing the guide.
        UserManagerControl.storeUse(false);
        // Kept so the last assertion can prove the launch replaced the token rather than reusing
        // it.
        String token = UserManagerControl.getToken();

        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();

        // nextStarted is needed here because the token refresh is asynchronous.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(init.isFinishing());
        assertTrue(UserManagerControl.isLogin());
        assertNotEquals(token, UserManagerControl.getToken());
    }

    /** No network: the error page opens; its retry waits for the network, then authenticates and goes on. */
    @Test
    public void noNetworkOpensErrorPageWhoseRetryGoesMainOnceOnline() {
        // Clears the shadow connectivity manager's active network, so InitActivity finds itself
        // offline.
        Start.network(false);
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        Intent error = nextStarted();
        assertEquals(NetErrorActivity.class.getName(), error.getComponent().getClassName());
        assertTrue(init.isFinishing());

        // The error page is built from the exact intent InitActivity started, with whatever extras
        // it carried.
        NetErrorActivity page = Robolectric.buildActivity(NetErrorActivity.class, error).setup().get();
        page.findViewById(R.id.tv_refresh).performClick();
        // Idle so the toast posted by the retry is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        // An offline retry must neither navigate nor authenticate.
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertTrue(UserManagerControl.getToken().isEmpty());

        // Restores a connected Wi-Fi network, so the second retry authenticates and goes to main.
        Start.network(true);
        page.findViewById(R.id.tv_refresh).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
        assertFalse(UserManagerControl.getToken().isEmpty());
    }
}
