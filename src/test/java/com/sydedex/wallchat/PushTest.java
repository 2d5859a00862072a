/*
 * Robolectric tests of push handling. A broadcast with the push action and a JSON payload becomes
 * a posted notification, and tapping that notification starts NotiPendingActivity. That activity
 * routes to an order screen or to nothing, then finishes. order places a real order through
 * OrderController against the test server; push builds the payload and broadcast delivers it;
 * posted reads the notification manager's shadow; tap replays the notification's saved intent.
 * shows lays a window out at a fixed size and searches its text views, since list rows exist only
 * after layout.
 */
package com.sydedex.wallchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sydedex.TestShop;
import com.sydedex.bean.OrderAddress;
import com.sydedex.controller.BaseController;
import com.sydedex.controller.OrderController;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.main.notification.NotiPendingActivity;
import com.sydedex.protocol.mode.request.body.CheckOut;
import com.sydedex.protocol.mode.request.body.CheckoutOrderList;
import com.sydedex.protocol.mode.response.PaymentOrder;
import com.sydedex.ui.order.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Push: a push broadcast is posted as a notification; a tap goes through NotiPendingActivity. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * A single slot for the controller callback's result; each step clears it before its request,
     * so the wait sees only the new answer.
     */
    private final Object[] result = new Object[1];

    @Before
    public void setUp() {
        TestShop.server();
    }

    /** A new order of one work by the logged-in user, checked out to the first address, through the app's controller. */
    private String order(String artId) {
        // One controller serves both request ids; onError fails the test at once by throwing from
        // the callback.
        OrderController orders = OrderController.getInstance(new BaseController.Callback() {
            @Override
            public void onSuccess(int id, Object object) {
                result[0] = object;
            }

            @Override
            public void onError(int id, String error) {
                throw new AssertionError(error);
            }
        }, OrderController.ID_ADDRESS_LIST, OrderController.ID_PAYMENT_ORDER);
        result[0] = null;
        orders.getAddressList();
        TestShop.waitUntil(() -> result[0] != null);
        // Uses the first address returned, or passes null to checkout when the user has none.
        String addressId = ((List<?>) result[0]).isEmpty() ? null : ((OrderAddress) ((List<?>) result[0]).get(0)).id;
        result[0] = null;
        // A single checkout line: the given work with quantity "1".
        orders.checkout(CheckoutOrderList.build(addressId, Arrays.asList(CheckOut.build(artId, "1")), ""));
        TestShop.waitUntil(() -> result[0] != null);
        // The second result is the payment order, whose id names the new order.
        return ((PaymentOrder) result[0]).getOrder_id();
    }

    /** The push service's part: a message with the app's action reaches the app as a broadcast. */
    private static void push(String type, String orderId, String notificationId) {
        JsonObject message = new JsonObject();
        message.addProperty("action", "com.sydedex.app.PUSH");
        message.addProperty("title", "星辰艺术");
        message.addProperty("alert", "订单 " + orderId);
        // type picks the route, order_id the order and notification_id the server's record; title
        // and alert become the notification's title and text, as the tests assert.
        message.addProperty("type", type);
        message.addProperty("order_id", orderId);
        message.addProperty("notification_id", notificationId);
        broadcast(message.toString());
    }

    private static void broadcast(String data) {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage keeps the broadcast inside the app; the JSON goes in the extra key the push
        // library uses for its data.
        app.sendBroadcast(new Intent("com.sydedex.app.PUSH").setPackage(app.getPackageName())
                .putExtra("com.avos.avoscloud.Data", data));
        // Idling lets the receiver run and post its notification before posted() is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Notification> posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** Taps the notification: NotiPendingActivity routes and closes; returns what it started, or null. */
    private static Intent tap(Notification notification) {
        // The content intent's saved intent is what a tap would deliver, so building the router
        // from it reproduces the tap.
        Activity router = Robolectric.buildActivity(NotiPendingActivity.class,
                shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        assertTrue(router.isFinishing());
        // Pops the activity the router started, or null when it started none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lays the window out (a list makes its rows then) and looks for the text. */
    private static boolean shows(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        // 480 by 4000 pixels: tall enough for the order screen's rows to be laid out and their
        // text views to exist.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 4000);
        return shows(decor, text);
    }

    /**
     * Depth-first search for a text view whose text equals the given string.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void shippedOrderPushOpensThatOrder() {
        TestShop.login("13800000001", "secret1");
        String orderId = order("10");
        // Pays the order: create the charge through the API, mark it paid on the server, then ship
        // it, which makes the server record a notification for the buyer.
        TestShop.api(UserManagerControl.getToken(), "PATCH", "/v1/orders/" + orderId + "/charge", "{\"channel\":\"wx\"}");
        TestShop.server().markChargePaid(orderId);
        TestShop.server().shipOrder(orderId, "sf", "SF" + orderId);
        // the notification the server recorded for the buyer, sent as a push
        JsonObject shipped = TestShop.api(UserManagerControl.getToken(), "GET", "/v1/me/notifications", null)
                .getAsJsonArray().get(0).getAsJsonObject();
        // The push carries the recorded notification's type, order id and id, so the test uses
        // whatever type the server gives a shipment.
        push(shipped.get("type").getAsString(), shipped.getAsJsonObject("order").get("id").getAsString(),
                shipped.get("id").getAsString());

        Notification notification = posted().get(0);
        assertEquals("星辰艺术", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("订单 " + orderId, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opened = tap(notification);
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, opened).setup().get();
        // The order screen loads asynchronously; its order id appears once the data arrives, and
        // then the work's title is checked.
        TestShop.waitUntil(() -> shows(detail, orderId));
        assertTrue(shows(detail, "几何花园"));
    }

    @Test
    public void eachNotificationOpensItsOwnContent() {
        TestShop.login("13800000001", "secret1");
        String first = order("10");
        String second = order("11");
        // Two types, each naming its own order; the loop below pairs each notification with the
        // order it opens.
        push("place-order", first, "n-" + first);
        push("completed-order", second, "n-" + second);

        List<Notification> notifications = posted();
        assertEquals(2, notifications.size());
        // each opens the order its own text names (the manager lists them in no set order)
        for (Notification notification : notifications) {
            // The orderId extra of the started intent must be the id named in that notification's
            // own text.
            assertEquals(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString(),
                    "订单 " + tap(notification).getStringExtra("orderId"));
        }
    }

    @Test
    public void otherPushTypesAndMissingContentOnlyClose() {
        // A broadcast without data posts nothing.
        broadcast(null);
        assertTrue(posted().isEmpty());
        push("post-subject", "", "n-post");
        push("art-verify-reply", "", "n-art");
        // The two non-order types still post notifications, but tapping them starts nothing.
        for (Notification notification : posted()) {
            assertNull(tap(notification));
        }
        // A router started with no extras at all also just finishes.
        Activity router = Robolectric.buildActivity(NotiPendingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotiPendingActivity.class)).setup().get();
        assertTrue(router.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
