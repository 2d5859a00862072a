/*
 * Drives the followed-artists and wish-list screens through the MainActivity drawer under
 * Robolectric, seeding follows and favourites by direct API calls and then checking both the
 * rendered RecyclerView rows and the server's own lists. Every test starts with Account.fresh()
 * and Account.login(), and Account.restore() runs after it. The open helper is the shared path: it
 * clicks a drawer entry, builds a FragmentActivity from the intent MainActivity started, waits for
 * the expected row count and lays the list out so rows can be read by index. It also keeps that
 * activity in screen for later intent checks.
 */
package com.sydedex.account;

import static org.junit.Assert.assertEquals;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.common.FragmentActivity;
import com.sydedex.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Followed artists and wish list, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class FollowWishTest {

    @Before
    public void setUp() {
        Account.fresh();
        // The three-argument Account.api calls below pass no token of their own, so every follow
        // and favourite is made as the user logged in here.
        Account.login();
    }

    @After
    public void tearDown() {
        Account.restore();
    }

    /**
     * Set by open and read by wishListRemovesAndOpensArts to see which activity a wish-list row
     * started; it always holds the most recently opened screen.
     */
    private FragmentActivity screen;

    /**
     * The call blocks in TestShop.waitUntil until the adapter reports exactly rows items, so a
     * wrong expected count shows up as a wait rather than an immediate assertion failure.
     */
    private RecyclerView open(int drawerEntry, int rows) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(drawerEntry).performClick();
        screen = Robolectric.buildActivity(FragmentActivity.class, Account.started(main)).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_content);
        Account.idle();
        TestShop.waitUntil(() -> Account.rows(list) == rows);
        // Rows are counted before layout, so layout is needed afterwards for getChildAt(row) to
        // return the item views.
        Account.layout(list);
        return list;
    }

    /**
     * row is an index among the currently attached children, not an adapter position, so the row
     * must be laid out and on screen.
     */
    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_artist_name)).getText().toString();
    }

    /**
     * following_id is sent as a JSON string even though userId is an int; 11 becomes
     * {"following_id":"11"}.
     */
    private static void follow(int userId) {
        Account.api("POST", "/v1/me/follow", "{\"following_id\":\"" + userId + "\"}");
    }

    /**
     * The user id comes from Account.me(), and per_page=50 keeps these small follow counts on a
     * single page.
     */
    private static JsonArray following() {
        return Account.api("GET", "/v1/users/" + Account.me().get("id").getAsString() + "/following?per_page=50", null)
                .getAsJsonArray();
    }

    /** The list shows the server's follows, newest first; unfollow asks first and "放弃" keeps the artist. */
    @Test
    public void unfollowAfterConfirmRemovesTheArtist() {
        // User 12 is followed after user 11, so the newest-first list puts 12's artist in row 0
        // and 11's in row 1.
        follow(11);
        follow(12);
        RecyclerView list = open(R.id.tv_my_focus, 2);
        assertEquals("王青", name(list, 0));
        assertEquals("陈山", name(list, 1));

        list.getChildAt(0).findViewById(R.id.tv_artist_follow).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_dialog_cancel).performClick();
        // Read right after the cancel click with no wait: both follows must still be on the
        // server.
        assertEquals(2, following().size());

        list.getChildAt(0).findViewById(R.id.tv_artist_follow).performClick();
        confirm.findViewById(R.id.tv_dialog_confirm).performClick();
        // The row count drops first; only then is the server read, and it must hold just the
        // artist that was in row 1.
        TestShop.waitUntil(() -> Account.rows(list) == 1);
        assertEquals(1, following().size());
        assertEquals("陈山", following().get(0).getAsJsonObject().get("name").getAsString());
    }

    /** Pages hold ten; scrolling to the end of a full first page brings the second. */
    @Test
    public void aFullFirstPageLeadsToTheSecond() {
        // Seven existing ids plus the five new users below make twelve follows, more than one page
        // of ten.
        for (int userId : new int[]{11, 12, 13, 14, 31, 1, 2}) {
            follow(userId);
        }
        for (int i = 0; i < 5; i++) {
            // Account.newUser() goes where the token is passed, so /v1/me returns that new user's
            // id, which the logged-in user then follows.
            follow(Account.api(Account.newUser(), "GET", "/v1/me", null).getAsJsonObject().get("id").getAsInt());
        }
        RecyclerView list = open(R.id.tv_my_focus, 10);
        // Scrolling far past the last of ten rows reaches the end of the list and brings the next
        // page.
        list.scrollBy(0, 10000);
        // Twelve rows means the second page added the remaining two follows.
        TestShop.waitUntil(() -> Account.rows(list) == 12);
        Account.layout(list);
        // Laying out and scrolling again brings the appended rows into view; user 11 was followed
        // first, so in newest-first order its artist ends the list.
        list.scrollBy(0, 10000);
        assertEquals("陈山", name(list, list.getChildCount() - 1));
    }

    /** The wish list shows the server's favourites; delete takes one off there too, a tap opens the art. */
    @Test
    public void wishListRemovesAndOpensArts() {
        // Favourites are posted as 1, 4, 7, so the newest-first list shows 7, 4, 1 and row 0 is
        // art 7.
        for (int artId : new int[]{1, 4, 7}) {
            Account.api("POST", "/v1/me/favorite", "{\"art_id\":\"" + artId + "\"}");
        }
        RecyclerView list = open(R.id.tv_will_list, 3);
        assertEquals("老街木刻", ((TextView) list.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());

        // Row 1 is art 4, so deleting it leaves 7 and 1, which the server read below confirms in
        // that order.
        list.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        TestShop.waitUntil(() -> Account.rows(list) == 2);
        JsonArray left = Account.api("GET", "/v1/me/favorited_arts", null).getAsJsonObject().getAsJsonArray("data");
        assertEquals(2, left.size());
        assertEquals(7, left.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(1, left.get(1).getAsJsonObject().get("id").getAsInt());

        // Layout again after the removal so child 1 is the view now holding art 1.
        Account.layout(list);
        list.getChildAt(1).findViewById(R.id.ll_will_layout).performClick();
        // The tap starts an activity from screen, the wish list's FragmentActivity, and its type
        // extra selects the art-detail page.
        Intent art = Account.started(screen);
        assertEquals(FragmentActivity.TYPE_ART_DETAIL, art.getIntExtra("type", -1));
        // The art id travels as a string extra, "1" rather than the int 1.
        assertEquals("1", art.getStringExtra("artId"));
    }
}
