package com.sydedex.shopping;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sydedex.TestShop;
import com.sydedex.app.R;
import com.sydedex.app.wxapi.WXPayEntryActivity;
import com.sydedex.bean.OrderDetail;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.ui.pay.PayActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Supplier;

/**
 * Steps the shopping tests share. They shop as the second seeded user, log in through the app's
 * controller, set up and read the server's state over its API and run the main looper.
 */
final class Shop {

    static final String PHONE = "13800000002";

    private Shop() {
    }

    static void login() {
        TestShop.login(PHONE, "secret2");
    }

    /** A call to the server as the logged-in user; fails on an error answer. */
    static JsonElement api(String method, String path, String json) {
        return TestShop.api(UserManagerControl.getToken(), method, path, json);
    }

    /** The user's default address, added first when there is none. */
    static String addressId() {
        for (JsonElement a : api("GET", "/v1/me/addresses", null).getAsJsonArray()) {
            if (a.getAsJsonObject().get("is_default").getAsBoolean()) {
                return a.getAsJsonObject().get("id").getAsString();
            }
        }
        return api("POST", "/v1/addresses", "{\"name\":\"周明\",\"phone\":\"" + PHONE
                + "\",\"province\":\"浙江省\",\"city\":\"杭州市\",\"district\":\"西湖区\",\"address\":\"文三路1号\",\"is_default\":\"true\"}")
                .getAsJsonObject().get("id").getAsString();
    }

    /** Makes the server's cart hold one piece of each of these works. */
    static void cart(int... artIds) {
        StringBuilder ids = new StringBuilder();
        for (JsonElement line : api("GET", "/v1/me/carts", null).getAsJsonArray()) {
            ids.append(line.getAsJsonObject().getAsJsonObject("art").get("id").getAsInt()).append(',');
        }
        api("DELETE", "/v1/carts/batch?ids_str=" + ids, null);
        for (int id : artIds) {
            api("POST", "/v1/carts", "{\"art_id\":\"" + id + "\",\"qty\":\"1\"}");
        }
    }

    /** A new unpaid order of qty pieces of one work, as the server shows it. */
    static JsonObject order(int artId, int qty) {
        String id = api("POST", "/v1/me/checkout", "{\"address_id\":\"" + addressId() + "\",\"note\":\"\",\"items\":[{\"art_id\":\""
                + artId + "\",\"qty\":\"" + qty + "\"}]}").getAsJsonObject().get("order_id").getAsString();
        return api("GET", "/v1/orders/" + id, null).getAsJsonObject();
    }

    /** A new order of one piece of a work, paid, shipped and received. */
    static JsonObject receivedOrder(int artId) {
        String id = order(artId, 1).get("id").getAsString();
        api("PATCH", "/v1/orders/" + id + "/charge", "{\"channel\":\"wx\"}");
        TestShop.server().markChargePaid(id);
        TestShop.server().shipOrder(id, "sf", "SF" + id);
        TestShop.server().completeOrder(id);
        return api("GET", "/v1/orders/" + id, null).getAsJsonObject();
    }

    /**
     * Pays on the pay screen: the billing stand-in gets the server's charge (returned) and answers
     * unpaid, or paid when paidId is given (the charge of that order is then paid on the server).
     */
    static JsonObject pay(PayActivity pay, String paidId) {
        pay.findViewById(R.id.tv_submit_order).performClick();
        ShadowActivity.IntentForResult billing = requested(pay, WXPayEntryActivity.class.getName());
        if (paidId != null) {
            TestShop.server().markChargePaid(paidId);
            WXPayEntryActivity.testPayResult = "success";
        }
        WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class, billing.intent).setup().get();
        shadowOf(pay).receiveResult(billing.intent, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        return JsonParser.parseString(billing.intent.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE")).getAsJsonObject();
    }

    /** A small picture file, as the album would give it. */
    static File photo(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    static OrderDetail detail(JsonObject order) {
        return new Gson().fromJson(order, OrderDetail.class);
    }

    static String state(String orderId) {
        return api("GET", "/v1/orders/" + orderId, null).getAsJsonObject().get("state").getAsString();
    }

    /** The order ids of the user's orders in that state. */
    static JsonArray orders(String state) {
        JsonArray ids = new JsonArray();
        for (JsonElement o : api("GET", "/v1/me/orders?limit=100&state=" + state, null).getAsJsonObject().getAsJsonArray("data")) {
            ids.add(o.getAsJsonObject().get("id"));
        }
        return ids;
    }

    /** Runs the main looper's tasks of the next 200 ms (the list screens load after a delay). */
    static boolean tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return true;
    }

    /** Starts the screen that the app asked for (other starts are passed over), as the system would. */
    static <T extends Activity> T startNext(Class<T> screen) {
        ShadowActivity.IntentForResult start = awaitStart(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return intent == null ? null : new ShadowActivity.IntentForResult(intent, -1, null);
        }, screen.getName());
        return Robolectric.buildActivity(screen, start.intent).setup().get();
    }

    /** The request for a result that the activity made for that screen (class name or intent action). */
    static ShadowActivity.IntentForResult requested(Activity from, String screen) {
        return awaitStart(() -> shadowOf(from).getNextStartedActivityForResult(), screen);
    }

    private static ShadowActivity.IntentForResult awaitStart(Supplier<ShadowActivity.IntentForResult> starts, String screen) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        TestShop.waitUntil(() -> {
            tick();
            ShadowActivity.IntentForResult next;
            while (found[0] == null && (next = starts.get()) != null) {
                if (screen.equals(next.intent.getAction())
                        || next.intent.getComponent() != null && screen.equals(next.intent.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }
}
