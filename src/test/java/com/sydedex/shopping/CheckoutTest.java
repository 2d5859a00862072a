/*
 * Robolectric tests of order confirmation and address management for a logged-in user. confirm
 * goes from a one-work server cart through the cart screen to OrderAddActivity and waits until the
 * default address shows. submit places the order and reads it back from the server as the pay
 * screen got it, then cancels it. The address test adds an address with its region, edits its name
 * and deletes it, passing each form's result back to the list screen by hand.
 */
package com.sydedex.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.bean.OrderDetail;
import com.sydedex.ui.order.AddressAddActivity;
import com.sydedex.ui.order.OrderAddActivity;
import com.sydedex.ui.order.OrderAddressManageActivity;
import com.sydedex.ui.pay.PayActivity;
import com.sydedex.ui.shoppingcart.ShoppingCartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Confirming an order, and the addresses it goes to. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Before
    public void setUp() {
        Shop.login();
        // Its return value is not used; confirm below waits for an address whose text starts with
        // 周明.
        Shop.addressId();
    }

    /** The confirmation screen for one work, reached from the cart; it shows the default address. */
    private OrderAddActivity confirm(int artId) {
        Shop.cart(artId);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.rv_content);
        // Waits for the single row, which is then selected so payment can proceed.
        TestShop.waitUntil(() -> Shop.tick() && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.ll_item).performClick();
        cart.findViewById(R.id.tv_payment).performClick();
        OrderAddActivity confirm = Shop.startNext(OrderAddActivity.class);
        // The wait ends when the address field exists and shows the name 周明.
        TestShop.waitUntil(() -> Shop.tick() && confirm.findViewById(R.id.tv_address_info) != null
                && ((TextView) confirm.findViewById(R.id.tv_address_info)).getText().toString().startsWith("周明"));
        return confirm;
    }

    /** Submits and returns the order the server made, as the pay screen got it. */
    private JsonObject submit(Activity confirm) {
        confirm.findViewById(R.id.tv_submit_order).performClick();
        // The confirmation screen finishes once the server has taken the order.
        TestShop.waitUntil(() -> Shop.tick() && confirm.isFinishing());
        // The pay screen's Intent carries the created orders as a Parcelable; only the first is
        // checked.
        PayActivity.Orders orders = Shop.startNext(PayActivity.class).getIntent().getParcelableExtra("orders");
        OrderDetail order = orders.orders.get(0);
        JsonObject onServer = Shop.api("GET", "/v1/orders/" + order.id, null).getAsJsonObject();
        // The order is cancelled after it is read, so the JSON returned still shows its state
        // before cancelling.
        Shop.api("PATCH", "/v1/orders/" + order.id + "/cancel", "{}");
        return onServer;
    }

    @Test
    public void confirmedOrderIsCheckedOutWithQuantityAndNote() {
        OrderAddActivity confirm = confirm(11);
        // One plus tap makes two pieces: 2 × 299 = ¥598.0.
        confirm.findViewById(R.id.iv_order_plus).performClick();
        assertEquals("¥598.0", ((TextView) confirm.findViewById(R.id.tv_count_money)).getText().toString());
        ((EditText) confirm.findViewById(R.id.et_leave_msg)).setText("请周末送");

        JsonObject order = submit(confirm);
        JsonObject line = order.getAsJsonObject("body").getAsJsonArray("lineitems").get(0).getAsJsonObject();
        assertEquals(11, line.getAsJsonObject("art").get("id").getAsInt());
        assertEquals(2, line.get("qty").getAsInt());
        // The server total matches the screen: two pieces of art 11 at 299 each.
        assertEquals(598, order.get("total").getAsInt());
        assertEquals("请周末送", order.get("note").getAsString());
        assertEquals("payment", order.get("state").getAsString());
    }

    @Test
    public void backFromTheAddressPickerKeepsTheChosenAddress() {
        OrderAddActivity confirm = confirm(11);
        confirm.findViewById(R.id.ll_address).performClick();
        // Shop.requested returns the request that confirm made for a result from the address
        // picker.
        ShadowActivity.IntentForResult pick = Shop.requested(confirm, OrderAddressManageActivity.class.getName());
        OrderAddressManageActivity picker = Robolectric.buildActivity(OrderAddressManageActivity.class, pick.intent).setup().get();
        // Leaving the picker with back picks no new address.
        picker.onBackPressed();
        // Robolectric does not route results on its own, so the picker's result is handed to
        // confirm by hand.
        shadowOf(confirm).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The order still goes through with the address that was shown before.
        assertEquals("payment", submit(confirm).get("state").getAsString());
    }

    /** The OK button of the region picker (the stand-in's dialog). */
    private static View pickerOk(Dialog picker) {
        // The OK button is found by its place in the dialog's views: the second child of the first
        // child of the content root.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        return ((ViewGroup) root.getChildAt(0)).getChildAt(1);
    }

    /**
     * Returns the first server address with this name, or null when none has it.
     */
    private static JsonObject address(String name) {
        for (JsonElement a : Shop.api("GET", "/v1/me/addresses", null).getAsJsonArray()) {
            if (name.equals(a.getAsJsonObject().get("name").getAsString())) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void addressIsAddedWithItsRegionEditedAndDeleted() {
        OrderAddressManageActivity manage = Robolectric.buildActivity(OrderAddressManageActivity.class,
                new android.content.Intent().putExtra("for_manage", true)).setup().get();
        manage.findViewById(R.id.rl_add_address).performClick();
        ShadowActivity.IntentForResult add = Shop.requested(manage, AddressAddActivity.class.getName());
        AddressAddActivity form = Robolectric.buildActivity(AddressAddActivity.class, add.intent).setup().get();
        ((EditText) form.findViewById(R.id.et_receiver_name)).setText("周小明");
        form.findViewById(R.id.tv_submit).performClick();
        // Submitting without a phone number gives this toast and keeps the form open.
        assertEquals("请输入收货人手机号", Shop.toast());
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(R.id.et_receiver_phone)).setText("13800000009");
        ((EditText) form.findViewById(R.id.et_receiver_street)).setText("长安街1号");
        form.findViewById(R.id.et_receiver_province_city).performClick();
        // The wait checks for a plain Dialog class, not a subclass such as AlertDialog, and only
        // while it is showing.
        TestShop.waitUntil(() -> Shop.tick() && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().getClass() == Dialog.class && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        // Accepting without scrolling takes the first region, shown as 北京市 北京市 东城区.
        pickerOk(picker).performClick();
        // One tick lets the picker close and the field update before the asserts.
        Shop.tick();
        assertFalse(picker.isShowing());
        assertEquals("北京市 北京市 东城区", ((TextView) form.findViewById(R.id.et_receiver_province_city)).getText().toString());
        form.findViewById(R.id.tv_submit).performClick();
        TestShop.waitUntil(() -> Shop.tick() && form.isFinishing());
        JsonObject added = address("周小明");
        assertEquals("北京市", added.get("province").getAsString());
        assertEquals("东城区", added.get("district").getAsString());
        // Province, district and street are stored as separate fields on the server.
        assertEquals("长安街1号", added.get("address").getAsString());

        // the list reloads; edit the new address's name only
        shadowOf(manage).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        RecyclerView list = manage.findViewById(R.id.rv_content);
        // More than one row means the new address has joined the default one.
        TestShop.waitUntil(() -> Shop.tick() && list.getChildCount() > 1);
        View row = null;
        // The last laid-out row whose text starts with 周小明 is kept; if none matches, row stays
        // null and the click below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_address)).getText().toString().startsWith("周小明")) {
                row = list.getChildAt(i);
            }
        }
        row.findViewById(R.id.tv_update).performClick();
        ShadowActivity.IntentForResult update = Shop.requested(manage, AddressAddActivity.class.getName());
        AddressAddActivity edit = Robolectric.buildActivity(AddressAddActivity.class, update.intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_receiver_name)).setText("周大明");
        edit.findViewById(R.id.tv_submit).performClick();
        TestShop.waitUntil(() -> Shop.tick() && edit.isFinishing());
        JsonObject edited = address("周大明");
        // An unchanged id shows the edit updated the address instead of adding one.
        assertEquals(added.get("id"), edited.get("id"));
        assertEquals("北京市", edited.get("province").getAsString());
        // Changing only the name keeps the region picked earlier.
        assertEquals("东城区", edited.get("district").getAsString());

        row.findViewById(R.id.tv_delete).performClick();
        // Deletion goes through the confirm button of the app's own dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        // The server no longer has the renamed address.
        TestShop.waitUntil(() -> Shop.tick() && address("周大明") == null);
    }
}
