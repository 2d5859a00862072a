/*
 * Checks the pay screen: the total before and after picking a coupon, a cancelled charge and then
 * a paid one, with the server's state and total after each, and that the screen closes with a tip
 * when started without an order. Shop.pay submits the order, answers the billing request and
 * returns the charge the app sent.
 */
package com.sydedex.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.ui.pay.PayActivity;
import com.sydedex.ui.user.CouponActivity;
import com.sydedex.ui.user.MyOrderListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Paying an order (on a tall screen, so that every row of it is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PayTest {

    private PayActivity pay;

    @Before
    public void setUp() {
        Shop.login();
    }

    @Test
    public void couponChargeUnpaidThenPaid() {
        try {
            // Shop.api throws AssertionError on an error answer, so an earlier exchange of the
            // code does not stop the test.
            Shop.api("POST", "/v1/me/exchange_code", "{\"code\":\"ART2016\"}");
        } catch (AssertionError alreadyExchanged) {
            // the coupon of this code was given in an earlier test
        }
        JsonObject order = Shop.order(10, 2);
        String id = order.get("id").getAsString();
        PayActivity.launch(Robolectric.setupActivity(android.app.Activity.class), Shop.detail(order));
        pay = Shop.startNext(PayActivity.class);
        TestShop.waitUntil(() -> Shop.tick() && pay.findViewById(R.id.cb_alipay) != null);
        // Two pieces of work 10 total 798.0, so one piece costs 399.
        assertEquals("¥798.0", ((TextView) pay.findViewById(R.id.tv_count_money)).getText().toString());

        pay.findViewById(R.id.tv_coupon_choose).performClick();
        ShadowActivity.IntentForResult pick = Shop.requested(pay, CouponActivity.class.getName());
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, pick.intent).setup().get();
        RecyclerView list = coupons.findViewById(R.id.rv_content);
        TestShop.waitUntil(() -> Shop.tick() && list.getChildCount() > 0);
        // Picks the first listed coupon and hands the coupon screen's result back to the pay
        // screen, as the system would.
        list.getChildAt(0).findViewById(R.id.card_view).performClick();
        shadowOf(pay).receiveResult(pick.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // The coupon takes 50 off: 798.0 becomes 748.0.
        assertEquals("¥748.0", ((TextView) pay.findViewById(R.id.tv_count_money)).getText().toString());

        JsonObject charge = Shop.pay(pay, null);
        // The charge amount is in hundredths: 748.0 is sent as 74800.
        assertEquals(74800, charge.get("amount").getAsInt());
        assertEquals("wx", charge.get("channel").getAsString());
        // Without a paid id, Shop.pay answers unpaid, so the screen shows its cancelled toast and
        // the order stays in the payment state.
        assertEquals("已取消支付", Shop.toast());
        assertEquals("payment", Shop.state(id));

        pay.findViewById(R.id.cb_alipay).performClick();
        // Passing the order id marks its charge paid, so this time the answer is success.
        assertEquals("alipay", Shop.pay(pay, id).get("channel").getAsString());
        TestShop.waitUntil(() -> Shop.tick() && pay.isFinishing());
        assertEquals("支付成功", Shop.toast());
        assertEquals("ship", Shop.state(id));
        // actual_total keeps the discounted price of 748, not 798.
        assertEquals(748, Shop.api("GET", "/v1/orders/" + id, null).getAsJsonObject().get("actual_total").getAsInt());
        // After a successful payment the app starts the order list; startNext keeps waiting until
        // it sees that start.
        Shop.startNext(MyOrderListActivity.class);
    }

    @Test
    public void withoutAnOrderTheScreenClosesWithATip() {
        // An empty intent carries neither an order nor an orders extra.
        PayActivity empty = Robolectric.buildActivity(PayActivity.class, new Intent()).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals("缺少order or orders参数", Shop.toast());
    }
}
