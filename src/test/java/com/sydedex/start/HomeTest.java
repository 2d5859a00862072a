/*
 * Checks the main screen: the home feed built from the server's sections, the drawer's entries
 * before and after login, and the back button, which first closes the drawer and then exits only
 * on a second press within two seconds. Start.fresh runs before and after each test. clickAndNext
 * clears the recorded starts, performs the click, runs the main looper and returns the class name
 * of the next started screen, or null if none started. The drawer test logs in partway through and
 * cycles the screen through pause and resume before it checks the header.
 */
package com.sydedex.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.common.FragmentActivity;
import com.sydedex.ui.art.RecommendListActivity;
import com.sydedex.ui.common.WebViewActivity;
import com.sydedex.ui.main.MainActivity;
import com.sydedex.ui.main.MainProductActivity;
import com.sydedex.ui.search.SearchActivity;
import com.sydedex.ui.shoppingcart.ShoppingCartActivity;
import com.sydedex.ui.user.CouponActivity;
import com.sydedex.ui.user.MyOrderListActivity;
import com.sydedex.ui.user.UserInfoActivity;
import com.sydedex.ui.user.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Main screen: home feed and drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Application app;

    @Before
    public void setUp() {
        Start.fresh();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Start.fresh();
    }

    private String clickAndNext(View view) {
        // Clearing first means only a start caused by this click is returned; otherwise an older
        // start that was never read could come back instead.
        shadowOf(app).clearNextStartedActivities();
        view.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Assumes an explicit intent; an intent with no component would throw NullPointerException
        // here.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The home shows the server's sections and its first ten recommendations; search and "more" lead on. */
    @Test
    public void homeShowsServerFeedAndFirstRecommendations() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.rv_content);
        // Five adapter items means the feed has arrived from the server.
        TestShop.waitUntil(() -> home.getAdapter().getItemCount() == 5);
        // A RecyclerView only creates children for rows that fit, so measuring and laying it out
        // at exactly 480 by 4000 makes children 1, 2 and 4 exist for the reads below.
        home.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        home.layout(0, 0, 480, 4000);

        View guessLike = home.getChildAt(2);
        assertEquals("猜你喜欢", ((TextView) guessLike.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView arts = (RecyclerView) guessLike.findViewById(R.id.recycler_view);
        // The recommendation section holds exactly the first ten works.
        assertEquals(10, arts.getAdapter().getItemCount());
        assertEquals("精选专题", ((TextView) home.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("陈山", ((TextView) home.getChildAt(4).findViewById(R.id.tv_artist_name)).getText().toString());

        assertEquals(RecommendListActivity.class.getName(), clickAndNext(guessLike.findViewById(R.id.tv_more)));
        assertEquals(SearchActivity.class.getName(), clickAndNext(main.findViewById(R.id.tv_search)));
    }

    /** Logged out, account entries ask for a login; logged in, the header shows the user and entries open their screens. */
    @Test
    public void drawerEntriesOpenTheirScreens() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_login).getVisibility());
        // Logged out, the order entry leads to the login screen and shows the please-login toast.
        assertEquals(UserLoginActivity.class.getName(), clickAndNext(main.findViewById(R.id.tv_user_order)));
        assertEquals(app.getString(R.string.please_login_first), ShadowToast.getTextOfLatestToast());

        Start.login();
        // Login happened after setup, so the screen goes through pause and resume before the
        // header is checked.
        controller.pause().resume();
        assertEquals(View.GONE, main.findViewById(R.id.ll_login).getVisibility());
        assertEquals("林小雨", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(UserInfoActivity.class.getName(), clickAndNext(main.findViewById(R.id.rl_already_login)));
        assertEquals(MyOrderListActivity.class.getName(), clickAndNext(main.findViewById(R.id.tv_user_order)));
        assertEquals(ShoppingCartActivity.class.getName(), clickAndNext(main.findViewById(R.id.tv_shopping_cart)));
        assertEquals(CouponActivity.class.getName(), clickAndNext(main.findViewById(R.id.tv_my_coupons)));
        // Message center and settings both open the shared FragmentActivity, so the class name
        // alone does not tell them apart.
        assertEquals(FragmentActivity.class.getName(), clickAndNext(main.findViewById(R.id.tv_message_center)));
        assertEquals(FragmentActivity.class.getName(), clickAndNext(main.findViewById(R.id.tv_setting)));
        assertEquals(MainProductActivity.class.getName(), clickAndNext(main.findViewById(R.id.tv_user_product)));
        assertEquals(WebViewActivity.class.getName(), clickAndNext(main.findViewById(R.id.tv_about)));
    }

    /** The menu button opens the drawer; back closes it, then exits only on a second press within 2 s. */
    @Test
    public void backClosesDrawerThenExitsOnSecondPressWithinTwoSeconds() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        View root = main.getWindow().getDecorView();
        main.findViewById(R.id.iv_left_menu).performClick();
        // Start.settle runs before the drawer's state is read.
        Start.settle(root);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        main.onBackPressed();
        Start.settle(root);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        // With the drawer closed, the first press only shows the press-again toast.
        main.onBackPressed();
        assertEquals(app.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        // MainActivity reads the wall clock.
        Thread.sleep(2100);
        // After 2.1 s the 2 s window has passed, so this press again counts as a first press and
        // does not finish; the next press comes within the window and exits.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
