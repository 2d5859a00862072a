/*
 * Robolectric tests of the old address book and of the address the order confirmation picks, run
 * against the test server. Addresses are created through `api` with `address`, screens are opened
 * with `open`, the visible fragment is read with `top`, and the saved data is read back from the
 * server to check what each screen sent. `editForm` sets up two addresses, the second of them the
 * default, and opens the edit form of the one named. Every test starts from `newUser`, and
 * tearDown closes the screens afterwards.
 */
package com.sydedex.older;

import static com.sydedex.older.AccountSteps.api;
import static com.sydedex.older.AccountSteps.menu;
import static com.sydedex.older.AccountSteps.newUser;
import static com.sydedex.older.AccountSteps.result;
import static com.sydedex.older.AccountSteps.row;
import static com.sydedex.older.AccountSteps.text;
import static com.sydedex.older.AccountSteps.toast;
import static com.sydedex.older.AccountSteps.top;
import static com.sydedex.older.MainSteps.next;
import static com.sydedex.older.MainSteps.open;
import static com.sydedex.older.MainSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.protocol.mode.response.AddAddressDetail;
import com.sydedex.user.address.AddressActivity;
import com.sydedex.user.address.adapter.AddressAdapter;
import com.sydedex.user.cart.ShopCartActivity;
import com.sydedex.user.cart.adapter.ShopCartAdapter;
import com.sydedex.user.order.SureOrderFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The old address book (list, add with the region picker, edit) and the address the order confirmation takes. */
@RunWith(RobolectricTestRunner.class)
public class AccountAddressTest {

    /**
     * Runs after each test so the next one opens its screens with no activities left over.
     */
    @After
    public void tearDown() {
        MainSteps.closeAll();
    }

    private static void address(String name, String street, boolean isDefault) {
        // The JSON is built by concatenation, so a name or street holding a quote or a backslash
        // would break it. is_default goes out as the string "true" or "false", and every address
        // shares one phone and one region.
        api("POST", "/v1/addresses", "{\"name\":\"" + name + "\",\"phone\":\"13700000001\",\"province\":\"浙江省\",\"city\":\"杭州市\","
                + "\"district\":\"西湖区\",\"address\":\"" + street + "\",\"is_default\":\"" + isDefault + "\"}");
    }

    private static AddAddressDetail[] shown(Fragment list) {
        // Reads the adapter's array; it is null until the list has loaded, which the waits below
        // depend on.
        return ((AddressAdapter) ((RecyclerView) list.getView().findViewById(R.id.rl_address_list)).getAdapter())
                .getAddAddressDetails();
    }

    /** A new user with 甲 (一号) and the default 乙 (二号): the edit form of the one named, opened from the list. */
    private static Fragment editForm(String name) {
        newUser();
        address("甲", "一号", false);
        address("乙", "二号", true);
        AddressActivity screen = open(AddressActivity.class, new Intent().putExtra("mode", AddressActivity.ID_ADDRESS_LIST));
        Fragment list = top(screen);
        TestShop.waitUntil(() -> shown(list) != null);
        // The list order isn't assumed: position 0 is used if the first row carries the name,
        // otherwise 1. For example, editForm("乙") with 甲 shown first gives 1, and any name not on
        // the first row also gives 1.
        int position = name.equals(shown(list)[0].getName()) ? 0 : 1;
        // The row's rl_address opens that address's edit form, which then becomes the top fragment
        // returned below.
        row(list.getView(), R.id.rl_address_list, position).findViewById(R.id.rl_address).performClick();
        return top(screen);
    }

    /** A new address needs a name; the region comes from the picker's three levels and is saved on the server. */
    @Test
    public void addsAnAddressWithTheRegionPicker() {
        newUser();
        AddressActivity screen = open(AddressActivity.class, new Intent().putExtra("mode", AddressActivity.ID_ADDRESS_LIST));
        Fragment list = top(screen);
        // The new user has no addresses, so the first view with this id in the list is the entry
        // that opens the add form.
        list.getView().findViewById(R.id.rl_address).performClick();
        Fragment add = top(screen);
        // Menu item 100 is the save action; saving with no name is refused with the missing-name
        // toast before anything is sent.
        menu(add, 100);
        toast(screen.getString(R.string.save_miss_name));

        ((EditText) add.getView().findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.getView().findViewById(R.id.et_phone)).setText("13711112222");
        ((EditText) add.getView().findViewById(R.id.et_address)).setText("文三路1号");
        // The region field opens a separate picker activity, which hands its choice back as a
        // result.
        add.getView().findViewById(R.id.rl_province).performClick();
        Activity picker = next(screen);
        // Each level appears only after the one above it is chosen, hence the wait before each
        // tap: province, then city, then district.
        for (String place : new String[]{"浙江省", "杭州市", "西湖区"}) {
            TestShop.waitUntil(() -> withText(picker.getWindow().getDecorView(), place) != null);
            withText(picker.getWindow().getDecorView(), place).performClick();
        }
        // Delivers the picker's result to the address screen, which fills the region field from
        // it.
        result(screen, picker);
        // The field shows the three levels joined with no separator.
        assertEquals("浙江省杭州市西湖区", text(add.getView(), R.id.et_province));
        menu(add, 100);
        // Saving goes back to the list, which reloads; one row means the new address has arrived.
        TestShop.waitUntil(() -> shown(list) != null && shown(list).length == 1);

        JsonObject saved = api("GET", "/v1/me/addresses", null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("张三", saved.get("name").getAsString());
        // The server keeps the region as three separate fields alongside the street.
        assertEquals("浙江省/杭州市/西湖区/文三路1号", saved.get("province").getAsString() + "/" + saved.get("city").getAsString()
                + "/" + saved.get("district").getAsString() + "/" + saved.get("address").getAsString());
        // The list row shows the region and street run together.
        assertEquals("浙江省杭州市西湖区文三路1号", text(row(list.getView(), R.id.rl_address_list, 0), R.id.tv_address));
    }

    /** The server marks the default address with is_default true: its edit form shows the box checked. */
    @Test
    public void editingTheDefaultAddressShowsItAsDefault() {
        Fragment edit = editForm("乙");
        assertEquals("二号", text(edit.getView(), R.id.et_address));
        assertTrue(((CheckBox) edit.getView().findViewById(R.id.cb_default_address)).isChecked());
    }

    /** Ticking the box while editing an address that isn't the default makes it the default on the server. */
    @Test
    public void tickingDefaultWhileEditingMakesItTheDefault() {
        Fragment edit = editForm("甲");
        FragmentActivity screen = edit.getActivity();
        // 甲 is not the default, so its box starts unchecked and this click ticks it.
        edit.getView().findViewById(R.id.cb_default_address).performClick();
        menu(edit, 100);
        // The save has completed once the edit form is no longer the top fragment.
        TestShop.waitUntil(() -> top(screen) != edit);
        for (JsonElement saved : api("GET", "/v1/me/addresses", null).getAsJsonArray()) {
            JsonObject address = saved.getAsJsonObject();
            // For every address, is_default must be true only for 一号, so 二号 has lost the default.
            assertEquals("一号".equals(address.get("address").getAsString()), address.get("is_default").getAsBoolean());
        }
    }

    /** The order confirmation opens on the default address, not on the first one of the list. */
    @Test
    public void confirmingAnOrderTakesTheDefaultAddress() {
        newUser();
        address("甲", "一号", false);
        address("乙", "二号", true);
        JsonArray all = api("GET", "/v1/me/addresses", null).getAsJsonArray();
        // The server lists 甲 first, so taking the default (二号) can't be confused with taking the
        // first entry.
        assertEquals("一号", all.get(0).getAsJsonObject().get("address").getAsString());
        // One piece of art 10 in the cart gives the settlement something to confirm.
        api("POST", "/v1/carts", "{\"art_id\":\"10\",\"qty\":\"1\"}");

        ShopCartActivity screen = open(ShopCartActivity.class, new Intent());
        Fragment cart = top(screen);
        TestShop.waitUntil(() -> ((ShopCartAdapter) ((RecyclerView) cart.getView()
                .findViewById(R.id.rl_shop_cart)).getAdapter()).getList() != null);
        // Ticks the only cart row so settlement has an item to order.
        row(cart.getView(), R.id.rl_shop_cart, 0).findViewById(R.id.cb_edit).performClick();
        cart.getView().findViewById(R.id.btn_settlement).performClick();

        SureOrderFragment sure = (SureOrderFragment) top(screen);
        // The confirmation fills its address asynchronously; the wait ends on the first non-empty
        // text.
        TestShop.waitUntil(() -> !text(sure.getView(), R.id.tv_address).isEmpty());
        assertEquals("二号", text(sure.getView(), R.id.tv_address));
    }
}
