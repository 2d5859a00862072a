/*
 * Walks the old shopping path under Robolectric as a new user: cart lines added over the API,
 * ticked on ShopCartActivity, settled on the confirmation fragment and then shown on the pay
 * screen. Each step finds the current fragment with AccountSteps.top and waits for the server's
 * answer before it clicks the next view. After the UI steps, the test reads the order and the cart
 * back over the API, so it checks what the server stored as well as what is displayed. The second
 * test stops at the confirmation to check its total.
 */
package com.sydedex.older;

import static com.sydedex.older.AccountSteps.api;
import static com.sydedex.older.AccountSteps.newUser;
import static com.sydedex.older.AccountSteps.result;
import static com.sydedex.older.AccountSteps.row;
import static com.sydedex.older.AccountSteps.text;
import static com.sydedex.older.AccountSteps.toast;
import static com.sydedex.older.AccountSteps.top;
import static com.sydedex.older.MainSteps.next;
import static com.sydedex.older.MainSteps.open;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.user.cart.ShopCartActivity;
import com.sydedex.user.cart.adapter.ShopCartAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The old account area's shopping path, cart to confirmed order to the pay screen, started by intent. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @After
    public void tearDown() {
        MainSteps.closeAll();
    }

    /** Both cart lines become one unpaid order on the server; the billing stand-in answers not paid. */
    @Test
    public void cartLinesBecomeAnOrderThatStaysUnpaid() {
        newUser();
        // An address is added first, because the confirmation step below waits for tv_address to
        // read 一号.
        AccountOrdersTest.addAddress();
        api("POST", "/v1/carts", "{\"art_id\":\"10\",\"qty\":\"1\"}");
        api("POST", "/v1/carts", "{\"art_id\":\"11\",\"qty\":\"1\"}");

        ShopCartActivity screen = open(ShopCartActivity.class, new Intent());
        Fragment cart = top(screen);
        // The cart's adapter list is null until the server answers, and row() would find no view
        // holder before then.
        TestShop.waitUntil(() -> ((ShopCartAdapter) ((RecyclerView) cart.getView().findViewById(R.id.rl_shop_cart)).getAdapter()).getList() != null);
        // row() lays the list out 1000 by 8000 pixels, so both rows have holders, and each cb_edit
        // tick selects its line for settlement.
        row(cart.getView(), R.id.rl_shop_cart, 0).findViewById(R.id.cb_edit).performClick();
        row(cart.getView(), R.id.rl_shop_cart, 1).findViewById(R.id.cb_edit).performClick();
        cart.getView().findViewById(R.id.btn_settlement).performClick();
        Fragment sure = top(screen);
        TestShop.waitUntil(() -> "一号".equals(text(sure.getView(), R.id.tv_address)));
        sure.getView().findViewById(R.id.btn_settlement).performClick();
        // Confirming the order finishes the cart screen, and the pay screen it started is read
        // next.
        TestShop.waitUntil(screen::isFinishing);

        FragmentActivity payScreen = (FragmentActivity) next(screen);
        Fragment pay = top(payScreen);
        // The order number shown in tv_num is used as the order's id in the API path.
        JsonObject order = api("GET", "/v1/orders/" + text(pay.getView(), R.id.tv_num), null).getAsJsonObject();
        assertEquals("payment", order.get("state").getAsString());
        List<String> titles = new ArrayList<>();
        for (JsonElement line : order.getAsJsonObject("body").getAsJsonArray("lineitems")) {
            titles.add(line.getAsJsonObject().getAsJsonObject("art").get("title").getAsString());
        }
        // Sorting makes the check independent of the order in which the server lists the line
        // items.
        titles.sort(null);
        assertEquals("[几何花园, 北欧森林]", titles.toString());
        // Two lines of quantity 1: with art 10 at ¥399, as the second test's rows show, the ¥698.0
        // total leaves ¥299 for art 11.
        assertEquals("¥698.0", text(pay.getView(), R.id.tv_money));
        // Settling the lines removes them from the server-side cart.
        assertEquals(0, api("GET", "/v1/me/carts", null).getAsJsonArray().size());

        pay.getView().findViewById(R.id.rl_weichatpay).performClick();
        // The pay tap starts another activity asynchronously, so the test waits until one is
        // queued before taking it.
        TestShop.waitUntil(() -> org.robolectric.Shadows.shadowOf(payScreen).peekNextStartedActivity() != null);
        Activity billing = next(payScreen);
        // result() asserts the billing activity is finishing, then hands its result code and
        // intent to the pay screen, which answers with the pay_cancle toast.
        result(payScreen, billing);
        toast(payScreen.getString(R.string.pay_cancle));
        JsonArray unpaid = api("GET", "/v1/me/orders?state=payment", null).getAsJsonObject().getAsJsonArray("data");
        // The order is still the user's only order in the payment state.
        assertEquals(1, unpaid.size());
    }

    /** A cart line of two copies counts twice in the confirmation's total. */
    @Test
    public void confirmationTotalCountsEachLinesQuantity() {
        newUser();
        AccountOrdersTest.addAddress();
        api("POST", "/v1/carts", "{\"art_id\":\"10\",\"qty\":\"2\"}");

        ShopCartActivity screen = open(ShopCartActivity.class, new Intent());
        Fragment cart = top(screen);
        TestShop.waitUntil(() -> ((ShopCartAdapter) ((RecyclerView) cart.getView().findViewById(R.id.rl_shop_cart)).getAdapter()).getList() != null);
        row(cart.getView(), R.id.rl_shop_cart, 0).findViewById(R.id.cb_edit).performClick();
        cart.getView().findViewById(R.id.btn_settlement).performClick();
        Fragment sure = top(screen);
        TestShop.waitUntil(() -> "一号".equals(text(sure.getView(), R.id.tv_address)));
        // Each row has a tv_money of its own (¥399): the total is the screen's last line.
        ViewGroup page = (ViewGroup) sure.getView();
        // One line of 2 copies at ¥399 each gives 2 × 399 = ¥798.0.
        assertEquals("商品总价: ¥798.0", ((TextView) page.getChildAt(page.getChildCount() - 1)).getText().toString());
    }
}
