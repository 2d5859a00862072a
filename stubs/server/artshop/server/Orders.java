// Stand-in replacement server for the shop's backend (*.artshop.example), which can't be had.
// Shopping: cart, addresses, checkout, orders and their states, merged payment, charges (billing stand-in:
// a charge stays unpaid until a test marks it paid), shipments and the tracking page, order comments.
package artshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static artshop.server.Http.Raw;
import static artshop.server.Http.Req;
import static artshop.server.Http.arr;
import static artshop.server.Http.bad;
import static artshop.server.Http.bool;
import static artshop.server.Http.dbl;
import static artshop.server.Http.need;
import static artshop.server.Http.num;
import static artshop.server.Http.obj;
import static artshop.server.Http.ok;
import static artshop.server.Http.parseId;
import static artshop.server.Http.str;

/**
 * Registers shop routes on the server that keep carts, addresses, orders, charges and shipments in
 * shared Store maps, and adds test hooks that move orders along. Checkout takes stock from each
 * work and splits the items into one order per seller. When there is more than one order, a merged
 * id groups them for a single charge. An unpaid order expires when it is next read after its
 * payment window, and its stock goes back. markPaid, ship and complete then move an order through
 * paid, shipped and completed, in that order.
 */
final class Orders {

    /** Time an order waits for payment. */
    private static final long PAY_WINDOW = 2 * 3600 * 1000L;

    private Orders() {
    }

    static void register(ShopServer s, Store st) {
        // cart (lines are addressed by art id; each line also has its own id for the older screens)
        s.on("GET", "/v1/me/carts", r -> {
            int me = st.me(r);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject line : lines(st, me)) {
                out.add(obj("id", num(line, "id"), "qty", num(line, "qty"), "created_at", str(line, "created_at"),
                        "art", st.artJson(st.art(num(line, "art_id")), me)));
            }
            return arr(out);
        });
        s.on("POST", "/v1/carts", r -> addToCart(st, st.me(r), r.obj()));
        s.on("POST", "/v1/lineitems", r -> addToCart(st, st.me(r), r.obj()));
        s.on("PATCH", "/v1/carts/{id}", r -> {
            int me = st.me(r);
            JsonObject line = st.carts.getOrDefault(me, new LinkedHashMap<>()).get(parseId(r.var("id")));
            if (line == null) {
                throw Http.notFound();
            }
            int qty = num(r.obj(), "qty");
            if (qty < 0) {
                throw bad("数量错误");
            }
            if (qty > num(st.art(num(line, "art_id")), "qty")) {
                throw bad("库存不足");
            }
            line.addProperty("qty", qty);
            return ok();
        });
        s.on("DELETE", "/v1/carts/batch", r -> {
            int me = st.me(r);
            Map<Integer, JsonObject> cart = st.carts.getOrDefault(me, new LinkedHashMap<>());
            for (String id : String.valueOf(r.q("ids_str")).split(",")) {
                if (id.trim().matches("\\d+")) {
                    cart.remove(Integer.parseInt(id.trim()));
                }
            }
            return ok();
        });
        s.on("GET", "/v1/me/cart", r -> {
            int me = st.me(r);
            double total = 0;
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject line : lines(st, me)) {
                JsonObject art = st.art(num(line, "art_id"));
                total += dbl(art, "price") * num(line, "qty");
                items.add(obj("id", num(line, "id"), "qty", num(line, "qty"), "art", st.artJson(art, me)));
            }
            return obj("id", "cart-" + me, "state", "cart", "user_id", me, "total", total,
                    "body", obj("lineitems", arr(items)));
        });
        s.on("POST", "/v1/lineitems/delete_batch", r -> {
            int me = st.me(r);
            Set<String> ids = new HashSet<>();
            for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) {
                if (e.getValue().isJsonArray()) {
                    e.getValue().getAsJsonArray().forEach(x -> ids.add(x.getAsString()));
                }
            }
            st.carts.getOrDefault(me, new LinkedHashMap<>()).values().removeIf(l -> ids.contains(String.valueOf(num(l, "id"))));
            return ok();
        });

        // addresses (at most one default per user)
        s.on("GET", "/v1/me/addresses", r -> {
            int me = st.me(r);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject a : st.addresses.values()) {
                if (num(a, "user_id") == me) {
                    out.add(st.addressJson(a));
                }
            }
            return arr(out);
        });
        s.on("POST", "/v1/addresses", r -> {
            int me = st.me(r);
            JsonObject a = obj("id", st.newId(), "user_id", me, "created_at", Store.now());
            boolean first = true;
            for (JsonObject o : st.addresses.values()) {
                first &= num(o, "user_id") != me;
            }
            setAddress(st, a, r.obj(), true);
            st.addresses.put(str(a, "id"), a);
            if (first || bool(a, "is_default")) {
                makeDefault(st, a);
            }
            return st.addressJson(a);
        });
        s.on("GET", "/v1/addresses/{id}", r -> st.addressJson(address(st, st.me(r), r.var("id"))));
        s.on("PATCH", "/v1/addresses/{id}", r -> {
            JsonObject a = address(st, st.me(r), r.var("id"));
            JsonObject b = r.obj();
            setAddress(st, a, b, false);
            if ("true".equals(str(b, "is_default"))) {
                makeDefault(st, a);
            }
            return ok();
        });
        s.on("PATCH", "/v1/addresses/{id}/set_default", r -> {
            makeDefault(st, address(st, st.me(r), r.var("id")));
            return ok();
        });
        s.on("DELETE", "/v1/addresses/{id}", r -> {
            int me = st.me(r);
            JsonObject a = address(st, me, r.var("id"));
            st.addresses.remove(str(a, "id"));
            if (bool(a, "is_default")) {
                for (JsonObject o : st.addresses.values()) {
                    if (num(o, "user_id") == me) {
                        makeDefault(st, o);
                        break;
                    }
                }
            }
            return ok();
        });

        // checkout and orders
        s.on("POST", "/v1/me/checkout", r -> checkout(st, st.me(r), r.obj()));
        s.on("GET", "/v1/orders/batch", r -> {
            int me = st.me(r);
            List<JsonElement> out = new ArrayList<>();
            for (String id : String.valueOf(r.q("ids_serialized")).split(",")) {
                for (String child : expand(st, me, id.trim())) {
                    out.add(orderJson(st, st.orders.get(child), me));
                }
            }
            return arr(out);
        });
        s.on("GET", "/v1/me/orders", r -> {
            int me = st.me(r);
            List<String> states = r.q("state") == null ? null : Arrays.asList(r.q("state").split(","));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : st.orders.values()) {
                expire(st, o);
                if (num(o, "user_id") == me && (states == null || states.contains(str(o, "state")))) {
                    mine.add(o);
                }
            }
            Collections.reverse(mine);
            List<JsonElement> items = new ArrayList<>();
            List<String> keys = new ArrayList<>();
            for (JsonObject o : mine) {
                items.add(orderJson(st, o, me));
                keys.add(str(o, "id"));
            }
            return Http.cursorPage(r, items, keys, 10);
        });
        s.on("GET", "/v1/orders/{id}", r -> {
            int me = st.me(r);
            return orderJson(st, order(st, me, r.var("id")), me);
        });
        s.on("PATCH", "/v1/orders/{id}/cancel", r -> {
            JsonObject o = order(st, st.me(r), r.var("id"));
            if (!"payment".equals(str(o, "state"))) {
                throw bad("该订单不能取消");
            }
            o.addProperty("state", "cancel");
            o.addProperty("updated_at", Store.now());
            restock(st, o);
            return ok();
        });
        s.on("PATCH", "/v1/orders/{id}/set_address", r -> {
            int me = st.me(r);
            JsonObject o = order(st, me, r.var("id"));
            if (!"payment".equals(str(o, "state"))) {
                throw bad("该订单不能修改地址");
            }
            JsonObject a = address(st, me, need(r.obj(), "收货地址", "address_id"));
            o.addProperty("address_id", parseId(str(a, "id")));
            o.add("address", st.addressJson(a));
            return ok();
        });
        s.on("POST", "/v1/orders/merge", r -> {
            int me = st.me(r);
            JsonObject b = r.obj();
            List<String> children = new ArrayList<>();
            for (JsonElement e : b.has("children") ? b.getAsJsonArray("children") : new JsonArray()) {
                JsonObject o = order(st, me, e.getAsString());
                if (!"payment".equals(str(o, "state"))) {
                    throw bad("只能合并待付款订单");
                }
                if (!children.contains(str(o, "id"))) {
                    children.add(str(o, "id"));
                }
            }
            if (children.size() < 2) {
                throw bad("请至少选择两个订单");
            }
            return obj("virtual_order_id", virtualOrder(st, me, children));
        });

        // payment: a charge for an order or merged order; paid only through the test hook
        s.on("PATCH", "/v1/orders/{id}/charge", r -> charge(st, st.me(r), r.var("id"), r.obj(), r.q("coupon_id"), true));
        s.on("PATCH", "/v1/orders/{id}/payment", r -> charge(st, st.me(r), r.var("id"), r.obj(), null, false));

        // shipments
        s.on("GET", "/v1/orders/{id}/shipments", r -> {
            JsonObject o = order(st, st.me(r), r.var("id"));
            return arr(st.shipments.getOrDefault(str(o, "id"), new ArrayList<>()));
        });
        s.on("GET", "/v1/express", r -> {
            st.me(r);
            shipment(st, r.q("no"), r.q("type"));
            return obj("url", r.base + "/express/track?no=" + Http.enc(r.q("no")) + "&type=" + Http.enc(r.q("type")));
        });
        s.on("GET", "/express/track", r -> {
            JsonObject sh = shipment(st, r.q("no"), r.q("type"));
            return Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>物流</title></head><body>"
                    + "<h1>" + Catalog.esc(str(sh, "type")) + " " + Catalog.esc(str(sh, "number")) + "</h1>"
                    + "<p>订单 " + Catalog.esc(str(sh, "order_id")) + "</p><p>发货时间 " + Catalog.esc(str(sh, "created_at")) + "</p>"
                    + "<p>状态 " + ("completed".equals(str(sh, "state")) ? "已签收" : "运输中") + "</p></body></html>");
        });
    }

    // ---- cart

    private static List<JsonObject> lines(Store st, int me) {
        List<JsonObject> l = new ArrayList<>(st.carts.getOrDefault(me, new LinkedHashMap<>()).values());
        Collections.reverse(l);
        return l;
    }

    private static JsonObject addToCart(Store st, int me, JsonObject b) {
        JsonObject art = st.art(parseId(need(b, "art_id", "art_id")));
        int qty = str(b, "qty") == null ? 1 : parseId(str(b, "qty"));
        if (!Store.available(art)) {
            throw bad(num(art, "qty") <= 0 ? "已售罄" : "该作品暂不出售");
        }
        if (qty < 1) {
            throw bad("数量错误");
        }
        LinkedHashMap<Integer, JsonObject> cart = st.carts.computeIfAbsent(me, k -> new LinkedHashMap<>());
        JsonObject line = cart.get(num(art, "id"));
        int total = qty + (line == null ? 0 : num(line, "qty"));
        if (total > num(art, "qty")) {
            throw bad("库存不足");
        }
        if (line == null) {
            line = obj("id", parseId(st.newId()), "art_id", num(art, "id"), "created_at", Store.now());
            cart.put(num(art, "id"), line);
        }
        line.addProperty("qty", total);
        return ok();
    }

    // ---- addresses

    private static JsonObject address(Store st, int me, String id) {
        JsonObject a = st.addresses.get(id);
        if (a == null || num(a, "user_id") != me) {
            throw Http.notFound();
        }
        return a;
    }

    private static void setAddress(Store st, JsonObject a, JsonObject b, boolean create) {
        for (String k : new String[]{"name", "phone", "province", "city", "district", "address", "zip"}) {
            String v = str(b, k);
            if (v != null) {
                a.addProperty(k, v.trim());
            }
            if (create && v == null && !k.equals("district") && !k.equals("zip")) {
                throw bad(Map.of("name", "收货人", "phone", "手机号", "province", "省份", "city", "城市", "address", "详细地址").get(k) + "不能为空");
            }
        }
        a.addProperty("is_default", "true".equals(str(b, "is_default")) || (!create && bool(a, "is_default")));
        a.addProperty("updated_at", Store.now());
    }

    private static void makeDefault(Store st, JsonObject a) {
        for (JsonObject o : st.addresses.values()) {
            if (num(o, "user_id") == num(a, "user_id")) {
                o.addProperty("is_default", o == a);
            }
        }
    }

    // ---- orders

    private static JsonObject checkout(Store st, int me, JsonObject b) {
        JsonArray items = b.has("items") ? b.getAsJsonArray("items") : new JsonArray();
        if (items.size() == 0) {
            throw bad("请选择商品");
        }
        JsonObject address = st.addresses.get(str(b, "address_id"));
        if (address == null || num(address, "user_id") != me) {
            throw bad("请选择收货地址");
        }
        Map<Integer, Integer> want = new LinkedHashMap<>();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            int qty = str(it, "qty") == null ? 1 : parseId(str(it, "qty"));
            if (qty < 1) {
                throw bad("数量错误");
            }
            want.merge(st.art(parseId(need(it, "art_id", "art_id"))).get("id").getAsInt(), qty, Integer::sum);
        }
        JsonArray outOfStock = new JsonArray();
        for (Map.Entry<Integer, Integer> w : want.entrySet()) {
            JsonObject art = st.art(w.getKey());
            if (!Store.available(art) || num(art, "qty") < w.getValue()) {
                outOfStock.add(obj("art_id", String.valueOf(w.getKey()), "qty", String.valueOf(w.getValue())));
            }
        }
        if (outOfStock.size() > 0) {
            return obj("order_id", null, "out_of_stock", outOfStock);
        }
        // one order per seller
        Map<Integer, List<Integer>> bySeller = new LinkedHashMap<>();
        for (int artId : want.keySet()) {
            bySeller.computeIfAbsent(num(st.art(artId), "user_id"), k -> new ArrayList<>()).add(artId);
        }
        List<String> ids = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<Integer, List<Integer>> g : bySeller.entrySet()) {
            String id = st.newOrderId();
            JsonArray lineItems = new JsonArray();
            double total = 0;
            for (int artId : g.getValue()) {
                JsonObject art = st.art(artId);
                int qty = want.get(artId);
                total += dbl(art, "price") * qty;
                art.addProperty("qty", num(art, "qty") - qty);
                lineItems.add(obj("id", parseId(st.newId()), "art_id", artId, "qty", qty, "price", dbl(art, "price"),
                        "created_at", Store.iso(now)));
                st.carts.getOrDefault(me, new LinkedHashMap<>()).remove(artId);
            }
            JsonObject o = obj("id", id, "user_id", me, "seller_id", g.getKey(), "state", "payment",
                    "payment_state", "pending", "shipment_state", "pending", "total", total, "actual_total", total,
                    "coupon_id", null, "coupon_used_amount", 0, "address_id", parseId(str(address, "id")),
                    "address", st.addressJson(address), "lineitems", lineItems, "note", str(b, "note") == null ? "" : str(b, "note"),
                    "created_at", Store.iso(now), "updated_at", Store.iso(now), "expires", now + PAY_WINDOW, "is_comment", false);
            st.orders.put(id, o);
            ids.add(id);
            st.notify(me, "place-order", id, null, null);
        }
        String payId = ids.size() == 1 ? ids.get(0) : virtualOrder(st, me, ids);
        return obj("order_id", payId, "out_of_stock", new JsonArray());
    }

    private static String virtualOrder(Store st, int me, List<String> children) {
        String id = st.newOrderId();
        JsonArray c = new JsonArray();
        children.forEach(c::add);
        st.virtualOrders.put(id, obj("id", id, "user_id", me, "children", c));
        return id;
    }

    /** An order or merged order id of this user, as its order ids. */
    private static List<String> expand(Store st, int me, String id) {
        JsonObject v = st.virtualOrders.get(id);
        List<String> out = new ArrayList<>();
        if (v != null) {
            if (num(v, "user_id") != me) {
                throw Http.notFound();
            }
            v.getAsJsonArray("children").forEach(e -> out.add(e.getAsString()));
        } else {
            out.add(str(order(st, me, id), "id"));
        }
        return out;
    }

    private static JsonObject order(Store st, int me, String id) {
        JsonObject o = st.orders.get(id);
        if (o == null || num(o, "user_id") != me) {
            throw Http.notFound();
        }
        expire(st, o);
        return o;
    }

    /** An unpaid order past its window expires and gives its stock back. */
    private static void expire(Store st, JsonObject o) {
        if ("payment".equals(str(o, "state")) && o.get("expires").getAsLong() < System.currentTimeMillis()) {
            o.addProperty("state", "expired");
            o.addProperty("updated_at", Store.now());
            restock(st, o);
        }
    }

    private static void restock(Store st, JsonObject o) {
        for (JsonElement e : o.getAsJsonArray("lineitems")) {
            JsonObject li = e.getAsJsonObject();
            JsonObject art = st.art(num(li, "art_id"));
            art.addProperty("qty", num(art, "qty") + num(li, "qty"));
        }
    }

    static JsonObject orderJson(Store st, JsonObject o, int viewer) {
        expire(st, o);
        JsonArray lines = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("lineitems")) {
            JsonObject li = e.getAsJsonObject();
            JsonObject art = st.artJson(st.art(num(li, "art_id")), viewer);
            art.addProperty("price", dbl(li, "price"));
            lines.add(obj("id", num(li, "id"), "user_id", num(o, "user_id"), "order_id", str(o, "id"), "qty", num(li, "qty"),
                    "created_at", str(li, "created_at"), "seller_id", num(o, "seller_id"), "art", art));
        }
        JsonObject coupon = str(o, "coupon_id") == null ? null : st.couponJson(st.coupons.get(str(o, "coupon_id")));
        return obj("id", str(o, "id"), "user_id", num(o, "user_id"), "seller_id", String.valueOf(num(o, "seller_id")),
                "seller", st.userJson(st.user(num(o, "seller_id")), viewer, false, false),
                "state", str(o, "state"), "payment_state", str(o, "payment_state"), "shipment_state", str(o, "shipment_state"),
                "total", dbl(o, "total"), "actual_total", dbl(o, "actual_total"), "coupon", coupon,
                "coupon_used_amount", dbl(o, "coupon_used_amount"), "address_id", num(o, "address_id"),
                "body", obj("lineitems", lines, "address", o.get("address")), "note", str(o, "note"),
                "created_at", str(o, "created_at"), "updated_at", str(o, "updated_at"),
                "expired_at", obj("expired_at", Store.iso(o.get("expires").getAsLong())), "is_comment", bool(o, "is_comment"));
    }

    // ---- charges

    /**
     * create: the charge request (a coupon may be applied); otherwise the payment call, which hands back the newest
     * charge for this id (made here when there is none) in its current paid or unpaid state.
     */
    private static JsonObject charge(Store st, int me, String payId, JsonObject b, String couponId, boolean create) {
        String channel = need(b, "支付方式", "channel");
        if (!channel.equals("wx") && !channel.equals("alipay")) {
            throw bad("不支持的支付方式");
        }
        List<String> children = expand(st, me, payId);
        if (!create) {
            JsonObject last = null;
            for (JsonObject c : st.charges.values()) {
                last = payId.equals(str(c, "order_no")) && channel.equals(str(c, "channel")) ? c : last;
            }
            if (last != null) {
                return last;
            }
        }
        double total = 0;
        Set<String> sellers = new HashSet<>();
        Set<String> types = new HashSet<>();
        for (String id : children) {
            JsonObject o = st.orders.get(id);
            expire(st, o);
            if (!"payment".equals(str(o, "state"))) {
                throw bad("订单不是待付款状态");
            }
            total += dbl(o, "total");
            sellers.add(String.valueOf(num(o, "seller_id")));
            for (JsonElement e : o.getAsJsonArray("lineitems")) {
                types.add(String.valueOf(st.rootOf(num(st.art(num(e.getAsJsonObject(), "art_id")), "category_id"))));
            }
        }
        double discount = 0;
        if (couponId != null) {
            JsonObject c = st.coupons.get(couponId);
            if (c == null || num(c, "user_id") != me || !Accounts.couponFits(st, c, total, sellers, types)) {
                throw bad("优惠券不可用");
            }
            discount = Math.min(total, num(st.couponTemplates.get(num(c, "template")), "denomination"));
        }
        long amount = Math.round((total - discount) * 100);
        for (JsonObject c : st.charges.values()) {
            JsonObject meta = c.getAsJsonObject("metadata");
            if (payId.equals(str(c, "order_no")) && channel.equals(str(c, "channel")) && !bool(c, "paid")
                    && amount == c.get("amount").getAsLong() && String.valueOf(couponId).equals(String.valueOf(str(meta, "coupon_id")))) {
                return c;
            }
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject first = st.orders.get(children.get(0));
        JsonObject credential = obj("object", "credential");
        credential.add(channel, new JsonObject());
        JsonObject c = obj("id", "ch_" + st.token(12), "object", "charge", "created", now, "livemode", false,
                "paid", false, "refunded", false, "app", "app_artshop", "channel", channel, "order_no", payId,
                "client_ip", "127.0.0.1", "amount", amount, "amount_settle", amount, "currency", "cny",
                "subject", "订单 " + payId, "body", children.size() + " 个订单", "extra", new JsonObject(),
                "time_paid", null, "time_expire", first.get("expires").getAsLong() / 1000, "time_settle", null,
                "transaction_no", null, "refunds", obj("object", "list", "has_more", false, "data", new JsonArray()),
                "amount_refunded", 0, "failure_code", null, "failure_msg", null,
                "metadata", obj("coupon_id", couponId), "credential", credential, "description", null);
        st.charges.put(str(c, "id"), c);
        return c;
    }

    /** Test hook (billing): the charge is paid; its orders move to paid / awaiting shipment. */
    static void markPaid(Store st, String chargeOrPayId) {
        JsonObject c = st.charges.get(chargeOrPayId);
        if (c == null) {
            for (JsonObject x : st.charges.values()) {
                c = String.valueOf(chargeOrPayId).equals(str(x, "order_no")) ? x : c;
            }
        }
        if (c == null) {
            throw Http.notFound();
        }
        if (bool(c, "paid")) {
            return;
        }
        long now = System.currentTimeMillis();
        c.addProperty("paid", true);
        c.addProperty("time_paid", now / 1000);
        c.addProperty("transaction_no", "tx" + st.token(10));
        String payId = str(c, "order_no");
        JsonObject v = st.virtualOrders.get(payId);
        List<String> children = new ArrayList<>();
        if (v != null) {
            v.getAsJsonArray("children").forEach(e -> children.add(e.getAsString()));
        } else {
            children.add(payId);
        }
        String couponId = str(c.getAsJsonObject("metadata"), "coupon_id");
        double discount = couponId == null ? 0 : num(st.couponTemplates.get(num(st.coupons.get(couponId), "template")), "denomination");
        for (String id : children) {
            JsonObject o = st.orders.get(id);
            o.addProperty("state", "ship");
            o.addProperty("payment_state", "completed");
            o.addProperty("shipment_state", "pending");
            o.addProperty("updated_at", Store.iso(now));
            double used = Math.min(discount, dbl(o, "total"));
            discount -= used;
            if (used > 0) {
                o.addProperty("coupon_id", couponId);
                o.addProperty("coupon_used_amount", used);
            }
            o.addProperty("actual_total", dbl(o, "total") - used);
            for (JsonElement e : o.getAsJsonArray("lineitems")) {
                JsonObject art = st.art(num(e.getAsJsonObject(), "art_id"));
                if (num(art, "qty") == 0) {
                    art.addProperty("sale_state", "sydedex_sold");
                }
            }
        }
        if (couponId != null) {
            st.coupons.get(couponId).addProperty("is_used", true);
        }
    }

    /** Test hook: the seller ships a paid order. */
    static void ship(Store st, String orderId, String carrier, String number) {
        JsonObject o = st.orders.get(orderId);
        if (o == null) {
            throw Http.notFound();
        }
        if (!"ship".equals(str(o, "state")) || !"pending".equals(str(o, "shipment_state"))) {
            throw bad("订单不是待发货状态");
        }
        if (carrier == null || number == null) {
            throw bad("需要快递公司和运单号");
        }
        o.addProperty("shipment_state", "processing");
        st.shipments.computeIfAbsent(orderId, k -> new ArrayList<>()).add(obj("id", st.newId(), "order_id", orderId,
                "state", "processing", "type", carrier, "number", number, "created_at", Store.now()));
        st.notify(num(o, "user_id"), "on-ship", orderId, null, null);
    }

    /** Test hook: the buyer received a shipped order. */
    static void complete(Store st, String orderId) {
        JsonObject o = st.orders.get(orderId);
        if (o == null) {
            throw Http.notFound();
        }
        if (!"ship".equals(str(o, "state")) || !"processing".equals(str(o, "shipment_state"))) {
            throw bad("订单未发货");
        }
        o.addProperty("state", "completed");
        o.addProperty("shipment_state", "completed");
        for (JsonObject sh : st.shipments.getOrDefault(orderId, new ArrayList<>())) {
            sh.addProperty("state", "completed");
        }
        st.notify(num(o, "user_id"), "completed-order", orderId, null, null);
    }

    private static JsonObject shipment(Store st, String no, String type) {
        for (List<JsonObject> list : st.shipments.values()) {
            for (JsonObject sh : list) {
                if (String.valueOf(no).equals(str(sh, "number")) && (type == null || type.equals(str(sh, "type")))) {
                    return sh;
                }
            }
        }
        throw Http.notFound();
    }

    /** A buyer's comment on a completed order (once), with its pictures; it becomes a comment on the work. */
    static JsonObject commentOrder(Store st, int me, JsonObject b, String body) {
        JsonObject o = order(st, me, str(b, "order_id"));
        if (!"completed".equals(str(o, "state"))) {
            throw bad("订单完成后才能评价");
        }
        if (bool(o, "is_comment")) {
            throw bad("该订单已评价");
        }
        int artId = num(o.getAsJsonArray("lineitems").get(0).getAsJsonObject(), "art_id");
        if (str(b, "art_id") != null) {
            artId = -1;
            for (JsonElement e : o.getAsJsonArray("lineitems")) {
                artId = str(b, "art_id").equals(String.valueOf(num(e.getAsJsonObject(), "art_id"))) ? parseId(str(b, "art_id")) : artId;
            }
            if (artId < 0) {
                throw bad("作品不在该订单中");
            }
        }
        JsonArray pics = new JsonArray();
        for (JsonElement e : b.has("pictures") && b.get("pictures").isJsonArray() ? b.getAsJsonArray("pictures") : new JsonArray()) {
            JsonObject p = e.getAsJsonObject();
            String src = need(p, "图片", "source", "url", "cover");
            pics.add(obj("id", parseId(st.newId()), "cover", src, "source", src, "width", num(p, "width"), "height", num(p, "height")));
        }
        o.addProperty("is_comment", true);
        return obj("id", parseId(st.newId()), "user_id", me, "commentable_type", "art", "commentable_id", artId,
                "order_id", str(o, "id"), "body", body, "pictures", pics, "created_at", Store.now());
    }
}
