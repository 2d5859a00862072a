/*
 * Places orders through the API, cancels one, and checks that the message center opened from the
 * drawer lists one entry per order, worded by that order's state. All calls run as the user
 * Account.login signs in during setUp, and Account.restore() runs after. A tap on an entry must
 * start OrderDetailActivity with that order's id. The second order is cancelled at the end too, to
 * return its stock for the other tests.
 */
package com.sydedex.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.common.FragmentActivity;
import com.sydedex.ui.main.MainActivity;
import com.sydedex.ui.order.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Message center, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void setUp() {
        Account.fresh();
        Account.login();
    }

    @After
    public void tearDown() {
        Account.restore();
    }

    /**
     * Checks out one unit of artId to the given address and returns the server's order_id; the ids
     * and the quantity are sent as JSON strings.
     */
    private static String order(String addressId, int artId) {
        return Account.api("POST", "/v1/me/checkout", "{\"address_id\":\"" + addressId + "\",\"items\":[{\"art_id\":\""
                + artId + "\",\"qty\":\"1\"}]}").getAsJsonObject().get("order_id").getAsString();
    }

    private static String desc(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_desc)).getText().toString();
    }

    /** The server's order messages, newest first, each telling its order's state; a tap opens that order. */
    @Test
    public void orderMessagesOpenTheirOrders() {
        // Checkout needs an address, so one is created first and only its id is kept.
        String address = Account.api("POST", "/v1/addresses", "{\"name\":\"林木\",\"phone\":\"13800000009\","
                + "\"province\":\"浙江省\",\"city\":\"杭州市\",\"address\":\"西湖路1号\"}").getAsJsonObject()
                .get("id").getAsString();
        String first = order(address, 10);
        String second = order(address, 11);
        // Only the first order is cancelled, so the two entries differ: one still awaiting
        // payment, one cancelled.
        Account.api("PATCH", "/v1/orders/" + first + "/cancel", "{}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_message_center).performClick();
        FragmentActivity messages = Robolectric.buildActivity(FragmentActivity.class, Account.started(main)).setup().get();
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.rv_content);
        Account.idle();
        // Three events, two placements and a cancellation, give two rows, one per order.
        TestShop.waitUntil(() -> Account.rows(list) == 2);
        Account.layout(list);
        // Row 0 is the second order, still asking for payment; row 1 is the first, reported
        // cancelled.
        assertEquals("您的订单【" + second + "】下单, 请您尽快支付!", desc(list, 0));
        assertEquals("您的订单【" + first + "】已经取消!, 给您带来的不便敬请了解", desc(list, 1));

        // Row 1 is the cancelled first order, so its tap must carry first as orderId.
        list.getChildAt(1).findViewById(R.id.rl_notification).performClick();
        Intent detail = Account.started(messages);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first, detail.getStringExtra("orderId"));
        // back in stock for the other tests
        Account.api("PATCH", "/v1/orders/" + second + "/cancel", "{}");
    }
}
