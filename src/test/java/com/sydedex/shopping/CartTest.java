/*
 * Robolectric tests of the shopping cart screen against a server cart for a logged-in user.
 * openCart fills the server cart through Shop.cart, opens ShoppingCartActivity and waits for one
 * row per work. The tests select rows, change quantity, move work to favourites, delete it, and
 * read both the shown total and the server's cart. Each wait calls Shop.tick() along with its
 * condition.
 */
package com.sydedex.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.bean.ShoppingCartData;
import com.sydedex.ui.shoppingcart.ShoppingCartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The cart. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Both fields are set by openCart, which each test must call first.
     */
    private ShoppingCartActivity cart;
    private RecyclerView list;

    @Before
    public void setUp() {
        // Every test acts as a logged-in user, since the cart is read from the user's server data.
        Shop.login();
    }

    /** The cart screen over a server cart holding one piece of each of these works. */
    private void openCart(int... artIds) {
        Shop.cart(artIds);
        cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        list = cart.findViewById(R.id.rv_content);
        // The wait ends when the screen shows exactly one row per requested work.
        TestShop.waitUntil(() -> Shop.tick() && list.getChildCount() == artIds.length);
    }

    /**
     * Finds a laid-out row by the text in tv_name and throws an AssertionError if none matches.
     */
    private View row(String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Reads the quantity of one work in the server cart; 0 when the work is not there, which is
     * how deletion shows.
     */
    private int qtyInCart(int artId) {
        for (JsonElement line : Shop.api("GET", "/v1/me/carts", null).getAsJsonArray()) {
            if (line.getAsJsonObject().getAsJsonObject("art").get("id").getAsInt() == artId) {
                return line.getAsJsonObject().get("qty").getAsInt();
            }
        }
        return 0;
    }

    private String total() {
        return ((TextView) cart.findViewById(R.id.tv_total)).getText().toString();
    }

    @Test
    public void selectChangeQuantityMoveToWishListAndDelete() {
        openCart(10, 11);
        cart.findViewById(R.id.tv_payment).performClick();
        // Paying with nothing selected gives a toast and starts no screen.
        assertEquals("请选择作品", Shop.toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        View garden = row("几何花园");
        garden.findViewById(R.id.ll_item).performClick();
        garden.findViewById(R.id.iv_plus).performClick();
        // Only the selected row counts: two pieces of 几何花园 make ¥ 798.0, so 399.0 each.
        assertEquals("¥ 798.0", total());
        // The plus tap is also sent to the server, where the quantity becomes 2.
        TestShop.waitUntil(() -> Shop.tick() && qtyInCart(10) == 2);

        cart.findViewById(R.id.tv_title_right).performClick();
        // Favouriting and deleting below act on the selected work, art 10, leaving art 11 in the
        // cart.
        cart.findViewById(R.id.tv_collect).performClick();
        TestShop.waitUntil(() -> Shop.tick() && "收藏成功".equals(Shop.toast()));
        assertTrue(Shop.api("GET", "/v1/me/favorited_arts?limit=100", null).toString().contains("几何花园"));

        cart.findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestShop.waitUntil(() -> Shop.tick() && qtyInCart(10) == 0);
        assertEquals(1, qtyInCart(11));
        TestShop.waitUntil(() -> Shop.tick() && list.getChildCount() == 1);
    }

    @Test
    public void totalKeepsTheCentsOfEachPrice() {
        openCart(11);
        ((ShoppingCartData) ((com.sydedex.adapter.BaseAdapter) list.getAdapter()).getList().get(0)).getArt().price = 99.9f;
        row("北欧森林").findViewById(R.id.ll_item).performClick();
        // Selecting the row sums 99.9 and shows ¥ 99.9, keeping the decimal digit of the price.
        assertEquals("¥ 99.9", total());
    }
}
