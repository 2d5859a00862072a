/*
 * Drives the art detail screen against the test server through the shared Browse helpers. Each
 * test starts logged out on the main screen and opens a work by id with open. It then taps views
 * and checks the started intent, the latest toast or dialog, or the server's own state read back
 * through api. Toggle checks compare against the value read just before the tap, not a fixed one.
 * They tap twice, so the favorite or follow state ends where it began.
 */
package com.sydedex.browse;

import static com.sydedex.browse.Browse.laidOut;
import static com.sydedex.browse.Browse.next;
import static com.sydedex.browse.Browse.text;
import static com.sydedex.browse.Browse.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydedex.app.R;
import com.sydedex.bean.ArtDetail;
import com.sydedex.common.FragmentActivity;
import com.sydedex.ui.art.ArtDetailFragment2;
import com.sydedex.ui.dialog.ShareDialog;
import com.sydedex.ui.order.OrderAddActivity;
import com.sydedex.ui.user.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The art page: what it shows, buy, cart, wish list, follow, contact, share. */
@RunWith(RobolectricTestRunner.class)
public class ArtDetailTest {

    /**
     * The main screen from setUp; art pages are opened from it so that next can take the intent it
     * started.
     */
    private Activity main;

    @Before
    public void setUp() {
        // Logged out first, so a login left over from an earlier test cannot skip the login
        // prompts checked below.
        Browse.loggedOut();
        main = Browse.main();
    }

    /** The art page as the home feed and lists open it. */
    static FragmentActivity open(Activity from, String artId) {
        ArtDetailFragment2.launch(from, artId);
        FragmentActivity page = next(from);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_art_detail);
        // The follow button sits in a row of the recycler list, so it exists only once the adapter
        // is set and laidOut has made the list bind its rows. Waiting for it is the sign that the
        // page is filled.
        waitFor(() -> list.getAdapter() != null && laidOut(list).findViewById(R.id.tv_artist_follow) != null);
        return page;
    }

    private static JsonObject art(int id) {
        // Reads the work as the server holds it now, as the logged-in user when there is one, so
        // is_favorite and is_follow are that user's values.
        return Browse.api("GET", "/v1/arts/" + id, null).getAsJsonObject();
    }

    private static boolean artTwoInCart() {
        // True once any of the user's cart lines refers to work 2. The add-to-cart tap only sends
        // a request, so the test waits on the server rather than on the page.
        for (JsonElement line : Browse.api("GET", "/v1/me/carts", null).getAsJsonArray()) {
            if (line.getAsJsonObject().getAsJsonObject("art").get("id").getAsInt() == 2) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsTheWorkItsArtistAndOtherWorks() {
        // Opened while logged out, so the follow button is expected to show the not-following
        // label.
        FragmentActivity page = open(main, "1");

        assertEquals("春山晓雾", text(page, R.id.tv_art_name));
        assertEquals("¥5800", text(page, R.id.tv_art_price));
        assertEquals("陈山", text(page, R.id.tv_artist_name));
        assertEquals("+关注", text(page, R.id.tv_artist_follow));
        assertEquals(page.getString(R.string.buy_immediately), text(page, R.id.tv_art_buy));
        // These section headers can appear after the artist row that open waits for, so they are
        // polled rather than asserted at once.
        waitFor(() -> text(page, "艺术家其他作品") != null && text(page, "同类作品推荐") != null);
        // the purchase notes come from the server's copy
        waitFor(() -> text(page, R.id.tv_warm_prompt_content).startsWith("原作均为艺术家亲笔创作"));
    }

    @Test
    public void cartAndWishListAskForALoginThenReachTheServer() {
        FragmentActivity page = open(main, "2");
        // Still logged out: the tap must toast the login prompt and start the login screen instead
        // of reaching the server.
        page.findViewById(R.id.tv_add_to_cart).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // The login happens after the page opened, so the same page must now act for the new user
        // without being reopened.
        Browse.login();
        // the work's one piece must not be in the cart already
        Browse.api("DELETE", "/v1/carts/batch?ids_str=2", null);
        page.findViewById(R.id.tv_add_to_cart).performClick();
        waitFor(ArtDetailTest::artTwoInCart);
        // settle lets the add-to-cart reply reach the page before the second tap, since that reply
        // changes nothing the test could poll for.
        Browse.settle();
        // one in stock, and that one is in the cart now
        page.findViewById(R.id.tv_add_to_cart).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        // The favorite state is read first, not assumed. The first tap must flip it and the second
        // must flip it back, so the test leaves the server as it found it.
        boolean wished = art(2).get("is_favorite").getAsBoolean();
        page.findViewById(R.id.iv_add_will_list).performClick();
        waitFor(() -> art(2).get("is_favorite").getAsBoolean() != wished);
        // the server has it; let the answer reach the page before the second tap
        Browse.settle();
        page.findViewById(R.id.iv_add_will_list).performClick();
        waitFor(() -> art(2).get("is_favorite").getAsBoolean() == wished);
    }

    @Test
    public void buyNowTakesTheWorkToCheckout() {
        // Logged in before the page opens; the buy tap is then expected to start checkout
        // directly.
        Browse.login();
        FragmentActivity page = open(main, "1");
        page.findViewById(R.id.tv_art_buy).performClick();

        Intent checkout = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderAddActivity.class.getName(), checkout.getComponent().getClassName());
        // Checkout receives the works as a parcelable list under the arts extra; buy now must send
        // exactly one, the opened work with id 1.
        ArrayList<ArtDetail> arts = checkout.getParcelableArrayListExtra("arts");
        assertEquals(1, arts.size());
        assertEquals(1, arts.get(0).id);
    }

    @Test
    public void followsAndUnfollowsTheArtistFromTheArtistCard() {
        Browse.login();
        FragmentActivity page = open(main, "10");
        boolean following = art(10).get("is_follow").getAsBoolean();
        // The expected label comes from the server's flag: the first label when already following,
        // the second when not.
        assertEquals(following ? "已关注" : "+关注", followLabel(page));

        page.findViewById(R.id.tv_artist_follow).performClick();
        waitFor(() -> art(10).get("is_follow").getAsBoolean() != following);
        // The label is read again after the tap because the list rebinds its rows. followLabel
        // lays the window out afresh on each call, so it sees the rebound row.
        waitFor(() -> (following ? "+关注" : "已关注").equals(followLabel(page)));
        // The button is looked up again after a fresh layout, so the click goes to the view bound
        // now and not to one the rebind may have replaced.
        laidOut(page.getWindow().getDecorView()).findViewById(R.id.tv_artist_follow).performClick();
        waitFor(() -> art(10).get("is_follow").getAsBoolean() == following);
    }

    /** The artist card's button, after the list has bound its rows again. */
    private static String followLabel(Activity page) {
        // Searches the whole decor view anew on every call, so the text comes from whichever row
        // view is bound at that moment.
        return ((TextView) laidOut(page.getWindow().getDecorView()).findViewById(R.id.tv_artist_follow)).getText().toString();
    }

    @Test
    public void soldOutAndOffSaleWorksCannotBeBought() {
        // Both ids must show the same sold-out label on the buy button, and both the buy and cart
        // buttons must be disabled.
        for (String id : new String[]{"12", "3"}) {
            FragmentActivity page = open(main, id);
            assertEquals(page.getString(R.string.sold_out), text(page, R.id.tv_art_buy));
            assertFalse(page.findViewById(R.id.tv_art_buy).isEnabled());
            assertFalse(page.findViewById(R.id.tv_add_to_cart).isEnabled());
        }
    }

    @Test
    public void contactServiceCallsOrLeavesAMessage() {
        FragmentActivity page = open(main, "1");
        // The contact button opens a dialog sheet. Choosing to leave a message must dismiss it and
        // start the feedback screen, recognised by its type extra.
        page.findViewById(R.id.iv_contact_service).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_leave_message).performClick();
        assertFalse(sheet.isShowing());
        Intent feedback = shadowOf(page).getNextStartedActivity();
        assertEquals(FragmentActivity.TYPE_FEEDBACK, feedback.getIntExtra("type", 0));

        // A second sheet is opened because the first was dismissed; its call option must start a
        // dial intent, which Robolectric only records.
        page.findViewById(R.id.iv_contact_service).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_contact_service).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(page).getNextStartedActivity().getAction());
    }

    @Test
    public void shareOpensTheShareSheet() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity page = open(main, "1");
        page.findViewById(R.id.tv_title_right).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog);
        assertTrue(sheet.isShowing());
        // no share service here: the sheet reports it
        sheet.findViewById(R.id.tv_share_sina).performClick();
        // The failure toast can come later than the click, so it is polled with waitFor instead of
        // asserted straight away.
        waitFor(() -> page.getString(R.string.share_not_ok).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutAnArtIdThePageCloses() {
        // Launches the fragment host for the art type with an empty bundle, so no artId reaches
        // the page. It must toast the missing-parameter message and finish itself.
        FragmentActivity.launch(main, FragmentActivity.TYPE_ART_DETAIL, new Bundle());
        Activity page = next(main);
        assertEquals("miss parameter artId", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertNotNull(page);
    }
}
