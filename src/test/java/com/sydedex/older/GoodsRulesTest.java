/*
 * Checks what the old art detail page sends and shows: late-arriving works lists, buying,
 * favourite and like, following the author, asking about an art and an empty comment. The open
 * helper starts GoodsActivity for an art id and waits for the detail and its three lists, storing
 * the screen and the list in fields. The row helper scrolls a position into view before reading
 * its holder. Row 1 holds the buy, favourite and ask buttons, row 2 the like counter, row 4 the
 * comment box, and rows 5 and 6 the author's works and related works. Results are read back from
 * the server over the API.
 */
package com.sydedex.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.controller.GoodsDetailControl;
import com.sydedex.goods.GoodsActivity;
import com.sydedex.goods.adapter.GoodsDetailAdapter;
import com.sydedex.login.LoginActivity;
import com.sydedex.main.adapter.ArtsHorizontalAdapter;
import com.sydedex.protocol.mode.request.ArtList;
import com.sydedex.widget.SydedexShopDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** What the old art detail page sends and shows. */
@RunWith(RobolectricTestRunner.class)
public class GoodsRulesTest {

    /**
     * Set by open() and read by row() and by the checks on started activities.
     */
    private GoodsActivity screen;
    private RecyclerView rows;

    @Before
    public void setUp() {
        LoginSteps.loggedOut();
    }

    @After
    public void tearDown() {
        LoginSteps.closeAll();
    }

    /** The detail page of an art, once the detail and the three lists it asks for have come. */
    private GoodsDetailAdapter open(String artId) {
        screen = LoginSteps.open(GoodsActivity.class, new Intent().putExtra("artId", artId));
        rows = screen.findViewById(R.id.rv_goods_detail);
        TestShop.waitUntil(() -> rows.getAdapter() != null);
        GoodsDetailAdapter detail = (GoodsDetailAdapter) rows.getAdapter();
        TestShop.waitUntil(() -> detail.getArtList() != null && detail.getRelateList() != null
                && detail.getCommentListDetail() != null);
        // Idling after the data has come lets the rows lay out before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /**
     * Scrolling first makes sure the position has a view holder; an off-screen row would have
     * none.
     */
    private View row(int position) {
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The server's copy of the art, where favourite, likes and comment counts are checked.
     */
    private JsonObject art(String artId) {
        return LoginSteps.api("GET", "/v1/arts/" + artId).getAsJsonObject();
    }

    /** Lists that come while rows 5 (author's works) and 6 (related works) are on screen are shown in them. */
    @Test
    @Config(qualifiers = "h3000dp")
    public void worksListsThatComeLaterAreShownInTheirRows() {
        // The h3000dp screen is tall enough to keep rows 5 and 6 laid out, so lists that arrive
        // later must reach holders that already exist.
        GoodsDetailAdapter detail = open("1");
        GoodsDetailControl.getInstance().getArtsList("12", ArtList.build("10", "false", null, null));
        GoodsDetailControl.getInstance().getRelate(4, 2);
        // The new works list is recognised by its first art's user_id of 12, and the related list
        // by its size of 2.
        TestShop.waitUntil(() -> detail.getArtList().get(0).user_id == 12 && detail.getRelateList().size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView works = rows.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.rv_work_list);
        RecyclerView related = rows.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.rv_list);
        // The works row shows the very list object the detail adapter received, not a copy.
        assertSame(detail.getArtList(), ((ArtsHorizontalAdapter) works.getAdapter()).getList());
        assertEquals(2, related.getAdapter().getItemCount());
    }

    @Test
    public void buyAddsTheArtToTheCartAndShowsTheShopDialog() {
        LoginSteps.logIn();
        open("7");
        row(1).findViewById(R.id.rl_shop).performClick();
        // The shop dialog shows only after the add-to-cart call, so the cart is read after it
        // appears.
        TestShop.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SydedexShopDialog);
        JsonElement lines = LoginSteps.api("GET", "/v1/me/cart").getAsJsonObject().getAsJsonObject("body").get("lineitems");
        assertEquals(1, lines.getAsJsonArray().size());
        assertEquals(7, lines.getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("art").get("id").getAsInt());
    }

    @Test
    public void favouriteAndLikeAreToggledOnTheServer() {
        LoginSteps.logIn();
        GoodsDetailAdapter detail = open("8");
        // The like count is read before tapping, so the check below is relative: 5 likes must
        // become "6".
        int likes = art("8").get("likes").getAsInt();
        // The first tap on rl_like favourites the art and the second cancels it; the server flag
        // is checked after each tap.
        assertEquals(screen.getString(R.string.like_success), LoginSteps.tapForToast(row(1), R.id.rl_like));
        assertTrue(art("8").get("is_favorite").getAsBoolean());
        assertEquals(screen.getString(R.string.cancle_favorite), LoginSteps.tapForToast(row(1), R.id.rl_like));
        assertFalse(art("8").get("is_favorite").getAsBoolean());
        row(2).findViewById(R.id.rl_like).performClick();
        // The detail keeps likes as a string, compared with likes + 1 turned into text.
        TestShop.waitUntil(() -> String.valueOf(likes + 1).equals(detail.getArtDetail().getLikes()));
        assertEquals(String.valueOf(likes + 1), ((TextView) row(2).findViewById(R.id.tv_zan)).getText().toString());
        assertEquals(likes + 1, art("8").get("likes").getAsInt());
    }

    @Test
    public void followTheAuthorFromTheWorksRow() {
        LoginSteps.logIn();
        GoodsDetailAdapter detail = open("10");
        row(5).findViewById(R.id.btn_follow).performClick();
        // The detail's is_follow is a string here, while the user API below answers with a
        // boolean.
        TestShop.waitUntil(() -> "true".equals(detail.getArtDetail().getIs_follow()));
        // User 14 is expected to be the author of art 10.
        assertTrue(LoginSteps.api("GET", "/v1/users/14").getAsJsonObject().get("is_follow").getAsBoolean());
    }

    @Test
    public void askingAboutAnArtNotForSaleIsSent() {
        LoginSteps.logIn();
        open("3");
        assertEquals(screen.getString(R.string.inquiry_success), LoginSteps.tapForToast(row(1), R.id.rl_ask));
        // The first inquiry listed must be the one for art 3.
        JsonElement asked = LoginSteps.api("GET", "/v1/me/inquires");
        assertEquals(3, asked.getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("art").get("id").getAsInt());
    }

    @Test
    public void emptyCommentIsNotSent() {
        LoginSteps.logIn();
        GoodsDetailAdapter detail = open("11");
        String count = detail.getArtDetail().getComments_count();
        // An empty comment shows empty_content, and the server's comment count stays the same.
        assertEquals(screen.getString(R.string.empty_content), LoginSteps.tapForToast(row(4), R.id.btn_send));
        assertEquals(count, art("11").get("comments_count").getAsString());
    }

    @Test
    public void loggedOutBuyOpensTheOldLogin() {
        // Not logged in, so buying must lead to LoginActivity.
        open("2");
        row(1).findViewById(R.id.rl_shop).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
