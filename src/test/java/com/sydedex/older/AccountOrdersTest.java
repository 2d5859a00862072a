/*
 * Robolectric tests of the old order list, the order detail and the message screens, run against
 * the test server. The static helpers build server state directly: `addAddress` must come before
 * `order`, which uses the first address, and `shippedOrder` charges, pays and ships an order
 * through the server's test hooks. The screens are then opened and read through their adapters.
 * `ids` waits for an order page to load and lists its order ids, and `detail` opens an order from
 * the all-orders page. The last test checks that an order detail and a message list, open at the
 * same time, each keep only their own list.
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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.app.wxapi.WXPayEntryActivity;
import com.sydedex.protocol.mode.common.Notification;
import com.sydedex.protocol.mode.response.OrderInfo;
import com.sydedex.user.inquiry.InquiryActivity;
import com.sydedex.user.notification.MessageActivity;
import com.sydedex.user.notification.adapter.MessageInquiryAdapter;
import com.sydedex.user.notification.adapter.MessageOrderAdapter;
import com.sydedex.user.order.OrderActivity;
import com.sydedex.user.order.adapter.OrderAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The old order list and detail, and the message screens beside them. */
@RunWith(RobolectricTestRunner.class)
public class AccountOrdersTest {

    @After
    public void tearDown() {
        // Closes every screen opened in the test so the next one starts with none.
        MainSteps.closeAll();
    }

    /** A new order of one piece of a work, to the user's first address. */
    static String order(int artId) {
        // Uses the first address's id; with no address on the account, get(0) fails, so addAddress
        // must run first.
        String address = api("GET", "/v1/me/addresses", null).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();
        // The checkout carries a single item of quantity one, and the returned order_id is the id
        // the screens list.
        return api("POST", "/v1/me/checkout", "{\"address_id\":\"" + address + "\",\"items\":[{\"art_id\":\"" + artId
                + "\",\"qty\":\"1\"}]}").getAsJsonObject().get("order_id").getAsString();
    }

    static void addAddress() {
        // Sends no is_default, so the address is the only one and is the one `order` picks.
        api("POST", "/v1/addresses", "{\"name\":\"甲\",\"phone\":\"13700000001\",\"province\":\"浙江省\",\"city\":\"杭州市\","
                + "\"district\":\"西湖区\",\"address\":\"一号\"}");
    }

    /** A paid order the seller shipped with this waybill. */
    static String shippedOrder(int artId, String waybill) {
        String id = order(artId);
        // Puts a wx charge on the order; the server then marks it paid and ships it with carrier
        // "sf" and the given waybill.
        api("PATCH", "/v1/orders/" + id + "/charge", "{\"channel\":\"wx\"}");
        TestShop.server().markChargePaid(id);
        TestShop.server().shipOrder(id, "sf", waybill);
        return id;
    }

    /**
     * The cast is unchecked: the caller picks T with an explicit type argument, and a wrong T only
     * fails where the result is used as T.
     */
    private static <T> T adapter(Fragment f, int listId) {
        @SuppressWarnings("unchecked")
        T adapter = (T) ((RecyclerView) f.getView().findViewById(listId)).getAdapter();
        return adapter;
    }

    /** Opens the detail of this order from the order list, as a tap on its row does. */
    private static Fragment detail(String orderId) {
        OrderActivity orders = open(OrderActivity.class, new Intent().putExtra("mode", 0));
        // Child 0 of the pager is the all-orders page, as the tab test checks.
        View all = ((ViewPager) top(orders).getView().findViewById(R.id.vp_order_content)).getChildAt(0);
        // ids waits for the page to load; indexOf gives -1 if the order isn't listed.
        row(all, R.id.rv_order_list, ids(all).indexOf(orderId)).findViewById(R.id.ll_order).performClick();
        // The tapped row starts a new activity; its top fragment is the order detail.
        return top((FragmentActivity) next(orders));
    }

    private static boolean tracking(Fragment detail) {
        // The first row of the detail holds the logistics line, which is visible only once
        // tracking is shown.
        View line = row(detail.getView(), R.id.rl_order_detail, 0).findViewById(R.id.tv_logistics_info);
        return line.getVisibility() == View.VISIBLE;
    }

    private static List<String> ids(View page) {
        RecyclerView list = page.findViewById(R.id.rv_order_list);
        // Blocks until the list has loaded, so a call to ids also works as a wait.
        TestShop.waitUntil(() -> ((OrderAdapter) list.getAdapter()).getList() != null);
        List<String> ids = new ArrayList<>();
        for (OrderInfo o : ((OrderAdapter) list.getAdapter()).getList()) {
            ids.add(o.getId());
        }
        return ids;
    }

    /**
     * The tabs list all orders, those awaiting payment and those paid; a shipped order's detail
     * links to the server's tracking page, and the server refuses to cancel it.
     */
    @Test
    public void tabsFilterOrdersAndAShippedOrderLinksItsTracking() {
        newUser();
        addAddress();
        String unpaid = order(10);
        String shipped = shippedOrder(11, "SF1101");
        OrderActivity orders = open(OrderActivity.class, new Intent().putExtra("mode", 0));
        ViewPager tabs = top(orders).getView().findViewById(R.id.vp_order_content);
        // The all tab lists the newest first: shipped was created after unpaid, so it comes first.
        // Tab 1 holds only orders awaiting payment and tab 2 only paid ones.
        assertEquals(Arrays.asList(shipped, unpaid), ids(tabs.getChildAt(0)));
        assertEquals(Arrays.asList(unpaid), ids(tabs.getChildAt(1)));
        assertEquals(Arrays.asList(shipped), ids(tabs.getChildAt(2)));

        Fragment detail = detail(shipped);
        // Waits for both the address name and the tracking line, since the detail fills them
        // asynchronously.
        TestShop.waitUntil(() -> "甲".equals(text(detail.getView(), R.id.tv_name)) && tracking(detail));
        row(detail.getView(), R.id.rl_order_detail, 0).findViewById(R.id.tv_logistics_info).performClick();
        Intent web = shadowOf(detail.getActivity()).getNextStartedActivity();
        // The web page opened must be the URL the server's express endpoint gives for this waybill
        // and carrier.
        assertEquals(api("GET", "/v1/express?no=SF1101&type=sf", null).getAsJsonObject().get("url").getAsString(),
                web.getStringExtra("url"));

        // The server refuses the cancel, which the toast reports, and the order stays in the ship
        // state.
        detail.getView().findViewById(R.id.btn_cancle).performClick();
        toast("该订单不能取消");
        assertEquals("ship", api("GET", "/v1/orders/" + shipped, null).getAsJsonObject().get("state").getAsString());
    }

    /** Pay from an unpaid order's row: when billing answers paid, the order list opens again and the server has it paid. */
    @Test
    public void payingAnOrderFromTheList() {
        newUser();
        addAddress();
        String unpaid = order(8);
        OrderActivity orders = open(OrderActivity.class, new Intent().putExtra("mode", 0));
        View all = ((ViewPager) top(orders).getView().findViewById(R.id.vp_order_content)).getChildAt(0);
        // The result is discarded; the call only waits for the list so row 0 exists before the
        // tap.
        ids(all);
        row(all, R.id.rv_order_list, 0).findViewById(R.id.btn_pay).performClick();
        FragmentActivity payScreen = (FragmentActivity) next(orders);
        Fragment pay = top(payScreen);
        assertEquals(unpaid, text(pay.getView(), R.id.tv_num));
        // The first child of ll_name shows the title with two spaces and the quantity, "X1".
        assertEquals("竹林  X1", ((TextView) ((ViewGroup) pay.getView().findViewById(R.id.ll_name)).getChildAt(0)).getText().toString());

        // The payment option starts the billing activity; the wait ends once its intent is
        // recorded.
        pay.getView().findViewById(R.id.rl_alipay).performClick();
        TestShop.waitUntil(() -> shadowOf(payScreen).peekNextStartedActivity() != null);
        // The server marks the charge paid and the billing result is set to "success" before the
        // result is delivered to the payment screen.
        TestShop.server().markChargePaid(unpaid);
        WXPayEntryActivity.testPayResult = "success";
        result(payScreen, next(payScreen));
        toast(payScreen.getString(R.string.pay_success));
        // A successful payment starts the order list again.
        assertEquals("com.sydedex.user.order.OrderActivity", shadowOf(payScreen).getNextStartedActivity().getComponent().getClassName());
        // After payment the server moves the order to the ship state.
        assertEquals("ship", api("GET", "/v1/orders/" + unpaid, null).getAsJsonObject().get("state").getAsString());
    }

    /** My inquiries lists the works asked about with their prices; a tap opens the work. */
    @Test
    public void inquiriesListTheWorksAskedAbout() {
        newUser();
        // Inquiries on art 5, then art 8; the newer one, 8, is the first row.
        api("POST", "/v1/inquires", "{\"art_id\":\"5\"}");
        api("POST", "/v1/inquires", "{\"art_id\":\"8\"}");
        InquiryActivity screen = open(InquiryActivity.class, new Intent());
        Fragment inquiries = top(screen);
        TestShop.waitUntil(() -> ((RecyclerView) inquiries.getView().findViewById(R.id.rv_inquiry)).getAdapter() != null);
        View newest = row(inquiries.getView(), R.id.rv_inquiry, 0);
        // The price line reads "售价¥" followed by the amount, here 1800.
        assertEquals("竹林|售价¥1800", text(newest, R.id.tv_name) + "|" + text(newest, R.id.tv_money));
        assertEquals("蓝色房间", text(row(inquiries.getView(), R.id.rv_inquiry, 1), R.id.tv_name));

        newest.findViewById(R.id.rl_top).performClick();
        // A tap on the row's top area opens the asked-about work with its id as a string extra.
        assertEquals("8", shadowOf(screen).getNextStartedActivity().getStringExtra("artId"));
    }

    /**
     * The shipments of an open order detail and the notifications of an open message list both go
     * over the bus as an ArrayList: each screen takes only its own list.
     */
    @Test
    public void messageListsAndOrderDetailTakeOnlyTheirOwnBusLists() {
        newUser();
        addAddress();
        String shipped = shippedOrder(7, "SF7001");
        api("POST", "/v1/inquires", "{\"art_id\":\"5\"}");

        MessageActivity messages = open(MessageActivity.class, new Intent());
        top(messages).getView().findViewById(R.id.rl_order_help).performClick();
        Fragment orderHelp = top(messages);
        // The order-help list has loaded before the detail opens, so any bus list the detail
        // triggers arrives while it is already open.
        TestShop.waitUntil(() -> AccountOrdersTest.<MessageOrderAdapter>adapter(orderHelp, R.id.rv_list).getList() != null);

        Fragment detail = detail(shipped);
        TestShop.waitUntil(() -> tracking(detail));
        // It still holds the single place-order notification; the detail's shipments didn't
        // replace it.
        List<Notification> orderNotes = AccountOrdersTest.<MessageOrderAdapter>adapter(orderHelp, R.id.rv_list).getList();
        assertEquals(1, orderNotes.size());
        assertEquals("place-order", orderNotes.get(0).getType());

        // Back pops the order-help list; idling the main looper runs the pending transaction so
        // the message menu is on top before the next tap.
        messages.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        top(messages).getView().findViewById(R.id.rl_inquiry).performClick();
        Fragment inquiries = top(messages);
        TestShop.waitUntil(() -> AccountOrdersTest.<MessageInquiryAdapter>adapter(inquiries, R.id.rv_list).getList() != null);
        // The inquiry list holds notifications whose first entry names art 5.
        assertEquals("蓝色房间", AccountOrdersTest.<MessageInquiryAdapter>adapter(inquiries, R.id.rv_list).getList().get(0).getArt().getTitle());
        // Loading the inquiry list didn't disturb the detail, which still shows its tracking line.
        assertEquals(true, tracking(detail));
    }
}
