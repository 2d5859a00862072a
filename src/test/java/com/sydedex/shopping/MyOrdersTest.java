/*
 * Checks the order list screen, whose tabs sort orders by state, together with cancelling from the
 * order detail, paying all unpaid orders at once, the sum of checked orders and the row buttons
 * for tracking and review. setUp logs in, cancels every order still awaiting payment so the unpaid
 * tab holds only the test's own orders, and opens the list screen. Helpers find a tab's fragment
 * by the child tag built from the pager id and position, and read order ids from its adapter. The
 * waits poll with Shop.tick because the lists load after a delay, and the tall screen lets row()
 * get a view holder for any listed order.
 */
package com.sydedex.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.sydedex.TestShop;
import com.sydedex.adapter.BaseAdapter;
import com.sydedex.app.R;
import com.sydedex.bean.OrderDetail;
import com.sydedex.ui.common.WebViewActivity;
import com.sydedex.ui.order.CommentOrderActivity;
import com.sydedex.ui.order.OrderDetailActivity;
import com.sydedex.ui.pay.PayActivity;
import com.sydedex.ui.user.MyOrderListActivity;
import com.sydedex.ui.user.MyOrderListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** My orders by state, their detail, paying several at once, tracking (on a tall screen: every row laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyOrdersTest {

    /**
     * ViewPager positions of the tabs; tab() only works while these match the pager's page order.
     */
    private static final int ALL = 0, UNPAID = 1, PAID = 2, RECEIVED = 3;

    private MyOrderListActivity orders;

    @Before
    public void setUp() {
        Shop.login();
        // Without this cancel, unpaid orders left by earlier tests would also be checked by
        // select-all, and the 698.0 sums would change.
        for (JsonElement id : Shop.orders("payment")) {
            Shop.api("PATCH", "/v1/orders/" + id.getAsString() + "/cancel", "{}");
        }
        MyOrderListFragment.launch(Robolectric.setupActivity(Activity.class));
        orders = Shop.startNext(MyOrderListActivity.class);
    }

    /** The list of that tab, shown. */
    private MyOrderListFragment tab(int position) {
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(position);
        // The pager sits in a fragment inside fl_container, so each page is a child fragment of
        // that fragment, tagged "android:switcher:" plus the pager id and the position.
        Fragment tabs = orders.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return (MyOrderListFragment) tabs.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    private static List<String> ids(MyOrderListFragment tab) {
        List<String> ids = new ArrayList<>();
        for (Object order : list(tab)) {
            // Every adapter item is cast to OrderDetail; an item of another type would throw
            // ClassCastException.
            ids.add(((OrderDetail) order).id);
        }
        return ids;
    }

    private static List list(MyOrderListFragment tab) {
        return ((BaseAdapter) ((RecyclerView) tab.getView().findViewById(R.id.rv_content)).getAdapter()).getList();
    }

    private static View row(MyOrderListFragment tab, String id) {
        RecyclerView list = tab.getView().findViewById(R.id.rv_content);
        // indexOf gives -1 for an absent id, and findViewHolderForAdapterPosition gives null for a
        // row that is not laid out; either case makes this throw, so callers first wait until the
        // id is listed.
        return list.findViewHolderForAdapterPosition(ids(tab).indexOf(id)).itemView;
    }

    @Test
    public void unpaidOrderIsListedAndCancelledFromItsDetail() {
        String id = Shop.order(11, 1).get("id").getAsString();
        MyOrderListFragment unpaid = tab(UNPAID);
        TestShop.waitUntil(() -> Shop.tick() && ids(unpaid).contains(id));

        row(unpaid, id).performClick();
        // The row click starts the detail for a result, so the test builds the detail from that
        // request and later hands back its result.
        ShadowActivity.IntentForResult open = Shop.requested(orders, OrderDetailActivity.class.getName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open.intent).setup().get();
        TextView tip = detail.findViewById(R.id.tip);
        // Waits until the tip shows the payment-deadline text, which means the detail has loaded.
        TestShop.waitUntil(() -> Shop.tick() && tip.getText().toString().startsWith("请在1小时"));
        detail.findViewById(R.id.tv_order_left_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        TestShop.waitUntil(() -> Shop.tick() && detail.isFinishing());
        assertEquals("cancel", Shop.state(id));

        // Handing the detail's result back to the list is what makes the unpaid tab drop the
        // order; the server-side cancel alone is checked above.
        shadowOf(orders).receiveResult(open.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        TestShop.waitUntil(() -> Shop.tick() && !ids(unpaid).contains(id));
    }

    @Test
    public void unpaidOrdersArePaidTogetherAndEveryTabRefreshes() {
        // Works 10 and 11, one piece each; PayTest's 798.0 for two of work 10 makes work 10 cost
        // 399, so 698.0 here leaves 299 for work 11.
        String first = Shop.order(10, 1).get("id").getAsString();
        String second = Shop.order(11, 1).get("id").getAsString();
        MyOrderListFragment all = tab(ALL);
        MyOrderListFragment unpaid = tab(UNPAID);
        TestShop.waitUntil(() -> Shop.tick() && ids(unpaid).contains(first) && ids(unpaid).contains(second)
                && ids(all).contains(first));

        ((CheckBox) unpaid.getView().findViewById(R.id.cb_all)).setChecked(true);
        unpaid.getView().findViewById(R.id.tv_submit_order).performClick();
        PayActivity pay = Shop.startNext(PayActivity.class);
        // Both orders travel to the pay screen as one parcel with a shared virtualOrderId, which
        // is the id Shop.pay marks as paid.
        PayActivity.Orders merged = pay.getIntent().getParcelableExtra("orders");
        assertEquals(2, merged.orders.size());
        assertEquals("¥698.0", ((TextView) pay.findViewById(R.id.tv_count_money)).getText().toString());

        Shop.pay(pay, merged.virtualOrderId);
        TestShop.waitUntil(() -> Shop.tick() && pay.isFinishing());
        assertEquals("ship", Shop.state(first));
        assertEquals("ship", Shop.state(second));
        // An empty unpaid tab and a shipped state on the all tab's first row show that both tabs
        // reloaded after paying.
        TestShop.waitUntil(() -> Shop.tick() && ids(unpaid).isEmpty() && "ship".equals(((OrderDetail) list(all).get(0)).state));
    }

    @Test
    public void checkingAllUnpaidOrdersShowsTheirSum() {
        String first = Shop.order(10, 1).get("id").getAsString();
        String second = Shop.order(11, 1).get("id").getAsString();
        MyOrderListFragment unpaid = tab(UNPAID);
        TestShop.waitUntil(() -> Shop.tick() && ids(unpaid).contains(first) && ids(unpaid).contains(second));

        ((CheckBox) unpaid.getView().findViewById(R.id.cb_all)).setChecked(true);
        assertEquals("合计：¥698.0", ((TextView) unpaid.getView().findViewById(R.id.tv_count_money)).getText().toString());
    }

    @Test
    public void shippedOrderIsTrackedAndReceivedOrderGoesToItsReview() {
        String id = Shop.receivedOrder(11).get("id").getAsString();
        String tracked = Shop.order(11, 1).get("id").getAsString();
        // Charged, marked paid and shipped on the server with tracking number "SF-track-" plus the
        // id, so the order is listed on the paid tab.
        Shop.api("PATCH", "/v1/orders/" + tracked + "/charge", "{\"channel\":\"wx\"}");
        TestShop.server().markChargePaid(tracked);
        TestShop.server().shipOrder(tracked, "sf", "SF-track-" + tracked);

        MyOrderListFragment paid = tab(PAID);
        TestShop.waitUntil(() -> Shop.tick() && ids(paid).contains(tracked));
        // On a paid row, tv_go_pay opens a web page whose url holds the tracking number.
        row(paid, tracked).findViewById(R.id.tv_go_pay).performClick();
        String url = Shop.startNext(WebViewActivity.class).getIntent().getStringExtra("url");
        assertTrue(url, url.contains("/express/track?no=SF-track-" + tracked));

        MyOrderListFragment received = tab(RECEIVED);
        TestShop.waitUntil(() -> Shop.tick() && ids(received).contains(id));
        // On a received row the same button opens the review screen, carrying that order as its
        // "order" extra.
        row(received, id).findViewById(R.id.tv_go_pay).performClick();
        OrderDetail reviewed = Shop.startNext(CommentOrderActivity.class).getIntent().getParcelableExtra("order");
        assertEquals(id, reviewed.id);
    }
}
