/*
 * Drives the coupon list and invite screens in Robolectric against the app's server, checking what
 * they show against the server's own API answers. Before each test the server address properties
 * are pointed at this class's server, a brand-new user is logged in by SMS and the main activity
 * is built; after each test the properties are put back. Screens are opened by clicking drawer
 * entries and building the activity from the intent the click started.
 */
package com.sydedex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.bean.Coupon;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.ui.main.MainActivity;
import com.sydedex.ui.user.CouponActivity;
import com.sydedex.ui.user.InviteCouponActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Coupons and invitations, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    private MainActivity main;

    @Before
    public void setUp() {
        Account.fresh();
        Account.login();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Account.restore();
    }

    /**
     * Reads a row's name from its child view, so the list must first be laid out with
     * Account.layout.
     */
    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    /** A code is needed and must be one the server knows; exchanged, the count and the list show the coupon. */
    @Test
    public void exchangeCodesForCoupons() {
        main.findViewById(R.id.tv_my_coupons).performClick();
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, Account.started(main)).setup().get();
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.rv_content);
        // A new user holds no coupons, so the count must read 0 before any exchange.
        Account.idle();
        TestShop.waitUntil(() -> Account.text(coupons, R.id.tv_coupon_number).equals("0"));

        // An empty field, then an unknown code, then a code the server accepts must each lead to
        // exactly the given toast text.
        assertEquals(coupons.getString(R.string.coupon_could_not_empty), Account.clickForToast(coupons, R.id.tv_exchange));
        Account.type(coupons, R.id.et_coupon_code, "NOSUCHCODE");
        assertEquals("兑换码无效", Account.clickForToast(coupons, R.id.tv_exchange));
        Account.type(coupons, R.id.et_coupon_code, "print30");
        assertEquals(coupons.getString(R.string.coupon_exchange_success), Account.clickForToast(coupons, R.id.tv_exchange));
        Account.idle();
        // Both the count and the adapter must show the one new coupon before the rows are laid out
        // and compared.
        TestShop.waitUntil(() -> Account.text(coupons, R.id.tv_coupon_number).equals("1") && Account.rows(list) == 1);
        Account.layout(list);
        // The name in the first row must equal the name the server lists for the user's only
        // coupon.
        JsonArray held = Account.api("GET", "/v1/coupons", null).getAsJsonObject().getAsJsonArray("data");
        assertEquals(1, held.size());
        assertEquals(held.get(0).getAsJsonObject().get("name").getAsString(), name(list, 0));
    }

    /** Picking for an art lists only the coupons usable for it; a tap returns the one chosen. */
    @Test
    public void pickACouponForAnArt() {
        // Gives the user a coupon over the API, so the picking screen has exactly one row to show.
        Account.api("POST", "/v1/me/exchange_code", "{\"code\":\"ART2016\"}");
        // A plain activity acts as the caller, so the intent that launchForResult starts can be
        // read from it.
        Activity pay = Robolectric.buildActivity(Activity.class).setup().get();
        CouponActivity.launchForResult(pay, "2", "1", 7);
        CouponActivity pick = Robolectric.buildActivity(CouponActivity.class, Account.started(pay)).setup().get();
        RecyclerView list = (RecyclerView) pick.findViewById(R.id.rv_content);
        Account.idle();
        TestShop.waitUntil(() -> Account.rows(list) == 1);
        Account.layout(list);
        // Tapping the row's card must finish the picker with RESULT_OK and the chosen coupon in
        // the coupon extra, whose id matches the server's.
        list.getChildAt(0).findViewById(R.id.card_view).performClick();

        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        Coupon coupon = (Coupon) shadowOf(pick).getResultIntent().getParcelableExtra("coupon");
        String held = Account.api("GET", "/v1/coupons", null).getAsJsonObject().getAsJsonArray("data").get(0)
                .getAsJsonObject().get("id").getAsString();
        assertEquals(held, coupon.getId());
    }

    /** The invite code comes from the server; its link is copied, and sharing, refused here, says so. */
    @Test
    public void inviteLinkCarriesTheServersCode() {
        main.findViewById(R.id.tv_invite).performClick();
        InviteCouponActivity invite = Robolectric.buildActivity(InviteCouponActivity.class, Account.started(main)).setup().get();
        String code = Account.api("GET", "/v1/me/invite_code", null).getAsJsonObject().get("code").getAsString();
        // The screen loads the code itself; the test waits until the app has stored the same code
        // the server gives.
        TestShop.waitUntil(() -> code.equals(UserManagerControl.getInviteCode()));

        assertEquals(invite.getString(R.string.copy_ok), Account.clickForToast(invite, R.id.iv_share_link));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link must end with a slash and that code.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/" + code));

        // With storage write permission granted, the WeChat share click must end in the
        // share_not_ok toast.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(invite.getString(R.string.share_not_ok), Account.clickForToast(invite, R.id.iv_share_wechat));
    }
}
