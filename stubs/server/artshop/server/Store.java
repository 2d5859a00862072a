// Stand-in replacement server for the shop's backend (*.artshop.example), which can't be had.
// In-memory state, seeded from seed.json, with the renderers that turn records into the client's JSON.
package artshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import static artshop.server.Http.ApiError;
import static artshop.server.Http.Req;
import static artshop.server.Http.bool;
import static artshop.server.Http.dbl;
import static artshop.server.Http.num;
import static artshop.server.Http.obj;
import static artshop.server.Http.str;

final class Store {

    final SecureRandom random = new SecureRandom();
    final JsonObject seed;

    // catalogue
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<Integer, JsonObject> arts = new LinkedHashMap<>();
    final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    final Map<String, JsonObject> albums = new LinkedHashMap<>();
    final Map<Integer, JsonObject> posts = new LinkedHashMap<>();
    final Map<Integer, JsonObject> copies = new LinkedHashMap<>();
    final Map<Integer, JsonObject> couponTemplates = new LinkedHashMap<>();
    final Map<String, JsonObject> exchangeCodes = new HashMap<>();

    // auth
    final Map<String, JsonObject> tokens = new HashMap<>();
    final Map<String, JsonObject> smsCodes = new HashMap<>();
    final Map<String, Integer> socialLogins = new HashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    long tokenTtlMillis = 24L * 3600 * 1000;

    // relations
    final Map<Integer, Set<Integer>> following = new HashMap<>();
    final Map<Integer, LinkedHashMap<Integer, String>> favorites = new HashMap<>();
    final Map<Integer, Set<Integer>> artLikes = new HashMap<>();
    final Map<Integer, Set<Integer>> postLikes = new HashMap<>();
    final Map<Integer, List<String>> channels = new HashMap<>();
    /** Searched words, counted so hot tags follow what people look for. */
    final Map<String, Integer> searches = new HashMap<>();

    // shopping
    final Map<Integer, LinkedHashMap<Integer, JsonObject>> carts = new HashMap<>();
    final Map<String, JsonObject> addresses = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> virtualOrders = new HashMap<>();
    final Map<String, JsonObject> charges = new LinkedHashMap<>();
    final Map<String, List<JsonObject>> shipments = new HashMap<>();
    final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    final Set<Integer> inviteUsed = new LinkedHashSet<>();

    // feedback and content made by users
    final Map<Integer, JsonObject> comments = new LinkedHashMap<>();
    final List<JsonObject> notifications = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> inquiries = new ArrayList<>();
    final Map<Integer, JsonObject> pictures = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, byte[]> generatedImages = new HashMap<>();

    private long nextId = 1000;
    private long nextOrderId = 8045952263617085100L;

    Store(String seedPath) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            if (str(u, "password") != null) {
                u.addProperty("password", hash(str(u, "password")));
            }
            users.put(num(u, "id"), u);
        }
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            categories.put(num(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("arts")) {
            arts.put(num(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("albums")) {
            albums.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            posts.put(num(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("copies")) {
            copies.put(num(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("coupon_templates")) {
            couponTemplates.put(num(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("exchange_codes")) {
            exchangeCodes.put(str(e.getAsJsonObject(), "code").toUpperCase(), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            JsonArray p = e.getAsJsonArray();
            following.computeIfAbsent(p.get(0).getAsInt(), k -> new LinkedHashSet<>()).add(p.get(1).getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("favorites")) {
            JsonArray p = e.getAsJsonArray();
            favorites.computeIfAbsent(p.get(0).getAsInt(), k -> new LinkedHashMap<>()).put(p.get(1).getAsInt(), now());
        }
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            giveCoupon(num(c, "user_id"), num(c, "template"));
        }
        for (JsonElement e : seed.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("id", newId());
            a.addProperty("created_at", now());
            a.addProperty("updated_at", now());
            addresses.put(str(a, "id"), a);
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            comments.put(num(c, "id"), c);
        }
    }

    // ---- ids, time, hashing

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    synchronized String newOrderId() {
        return String.valueOf(++nextOrderId);
    }

    String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static String now() {
        return iso(System.currentTimeMillis());
    }

    static String hash(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] d = md.digest(("artshop:" + s).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- auth

    JsonObject issueToken(String kind, Integer userId) {
        JsonObject t = obj("token", token(20), "kind", kind, "user_id", userId,
                "expires", System.currentTimeMillis() + tokenTtlMillis, "refresh_token", token(20));
        tokens.put(str(t, "token"), t);
        return t;
    }

    /** The live token record sent in Authorization, or null when none is sent. A stale or unknown token is 401. */
    JsonObject tokenOf(Req r) {
        String t = r.header("Authorization");
        if (t == null || t.trim().isEmpty()) {
            return null;
        }
        JsonObject rec = tokens.get(t.trim());
        if (rec == null || rec.get("expires").getAsLong() < System.currentTimeMillis()) {
            throw new ApiError(401, "登录已过期");
        }
        return rec;
    }

    /** The signed-in user's id; 401 without a live user token. */
    int me(Req r) {
        JsonObject t = tokenOf(r);
        if (t == null || !"user".equals(str(t, "kind")) || !users.containsKey(num(t, "user_id"))) {
            throw new ApiError(401, "请先登录");
        }
        return num(t, "user_id");
    }

    /** The viewer for public reads: the user of a live user token, else null (anonymous). */
    Integer viewer(Req r) {
        String t = r.header("Authorization");
        JsonObject rec = t == null ? null : tokens.get(t.trim());
        if (rec == null || rec.get("expires").getAsLong() < System.currentTimeMillis() || !"user".equals(str(rec, "kind"))) {
            return null;
        }
        return num(rec, "user_id");
    }

    // ---- lookups

    JsonObject user(int id) {
        JsonObject u = users.get(id);
        if (u == null) {
            throw Http.notFound();
        }
        return u;
    }

    JsonObject art(int id) {
        JsonObject a = arts.get(id);
        if (a == null) {
            throw Http.notFound();
        }
        return a;
    }

    boolean isFollowing(Integer viewer, int userId) {
        return viewer != null && following.getOrDefault(viewer, Set.of()).contains(userId);
    }

    int followersOf(int userId) {
        int n = 0;
        for (Set<Integer> s : following.values()) {
            n += s.contains(userId) ? 1 : 0;
        }
        return n;
    }

    int rootOf(int categoryId) {
        JsonObject c = categories.get(categoryId);
        while (c != null && num(c, "parent_id") != 0 && categories.containsKey(num(c, "parent_id"))) {
            c = categories.get(num(c, "parent_id"));
        }
        return c == null ? 0 : num(c, "id");
    }

    boolean inCategory(JsonObject art, int categoryId) {
        int c = num(art, "category_id");
        while (c != 0) {
            if (c == categoryId) {
                return true;
            }
            JsonObject cat = categories.get(c);
            c = cat == null ? 0 : num(cat, "parent_id");
        }
        return false;
    }

    /** For sale: on sale or at auction, priced, in stock. */
    static boolean available(JsonObject art) {
        String s = str(art, "sale_state");
        return ("on_sale".equals(s) || "bid".equals(s)) && dbl(art, "price") > 0 && num(art, "qty") > 0;
    }

    List<Integer> artsOf(int userId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject a : arts.values()) {
            if (num(a, "user_id") == userId) {
                ids.add(num(a, "id"));
            }
        }
        return ids;
    }

    // ---- renderers

    JsonObject artJson(JsonObject a, Integer viewer) {
        int id = num(a, "id");
        JsonObject cat = categories.get(num(a, "category_id"));
        JsonArray tags = a.has("tags") ? a.getAsJsonArray("tags") : new JsonArray();
        List<String> tagList = new ArrayList<>();
        tags.forEach(t -> tagList.add(t.getAsString()));
        int comments = 0;
        for (JsonObject c : this.comments.values()) {
            comments += "art".equals(str(c, "commentable_type")) && num(c, "commentable_id") == id ? 1 : 0;
        }
        int likes = 0;
        for (Set<Integer> s : artLikes.values()) {
            likes += s.contains(id) ? 1 : 0;
        }
        JsonObject o = obj("id", id, "title", str(a, "title"), "cover", str(a, "cover"), "price", dbl(a, "price"),
                "qty", num(a, "qty"), "sale_state", str(a, "sale_state"),
                "category", cat == null ? null : str(cat, "title"), "root_category", rootOf(num(a, "category_id")),
                "material", str(a, "material"), "style", str(a, "style"),
                "length", dbl(a, "length"), "width", dbl(a, "width"), "height", dbl(a, "height"),
                "user_id", num(a, "user_id"), "created_at", str(a, "created_at"), "updated_at", str(a, "created_at"),
                "is_favorite", viewer != null && favorites.getOrDefault(viewer, new LinkedHashMap<>()).containsKey(id),
                "description", str(a, "description"), "tags", String.join(",", tagList), "color", str(a, "color"),
                "album_id", str(a, "album_id"), "type", str(a, "type"), "usage", str(a, "usage"),
                "likes", String.valueOf(likes), "views", String.valueOf(num(a, "views")),
                "comments_count", String.valueOf(comments),
                "is_like", viewer != null && artLikes.getOrDefault(viewer, Set.of()).contains(id),
                "is_follow", isFollowing(viewer, num(a, "user_id")),
                "finished_at", str(a, "finished_at"), "location", str(a, "location"),
                "set_total", num(a, "set_total"), "set_index", num(a, "set_index"),
                "framed", bool(a, "framed"), "is_single", bool(a, "is_single"), "is_damaged", bool(a, "is_damaged"));
        o.addProperty("size", sizeText(a));
        if (a.has("properties")) {
            o.add("properties", a.get("properties"));
        }
        return o;
    }

    static String sizeText(JsonObject a) {
        List<String> parts = new ArrayList<>();
        for (String k : new String[]{"length", "width", "height"}) {
            double v = dbl(a, k);
            if (v > 0) {
                parts.add((v == Math.floor(v) ? String.valueOf((long) v) : String.valueOf(v)) + "cm");
            }
        }
        return String.join(" x ", parts);
    }

    JsonObject artDetail(JsonObject a, Integer viewer, boolean withUser, boolean withAlbum, String pictureType) {
        JsonObject o = artJson(a, viewer);
        if (withUser) {
            o.add("user", userJson(user(num(a, "user_id")), viewer, false, true));
        }
        if (withAlbum && str(a, "album_id") != null && albums.containsKey(str(a, "album_id"))) {
            o.add("album", albumJson(albums.get(str(a, "album_id"))));
        }
        if (pictureType != null) {
            JsonArray pics = new JsonArray();
            if (a.has("pictures")) {
                for (JsonElement e : a.getAsJsonArray("pictures")) {
                    JsonObject p = e.getAsJsonObject();
                    if ("all".equals(pictureType) || pictureType.equals(str(p, "type"))) {
                        pics.add(p);
                    }
                }
            }
            o.add("pictures", pics);
        }
        return o;
    }

    JsonArray artList(List<Integer> ids, Integer viewer) {
        JsonArray a = new JsonArray();
        for (int id : ids) {
            a.add(artJson(arts.get(id), viewer));
        }
        return a;
    }

    /** A user as both UserInfo and Artist read it. self adds the private fields; withArts adds a few works. */
    JsonObject userJson(JsonObject u, Integer viewer, boolean self, boolean withArts) {
        int id = num(u, "id");
        int favoritesOfWorks = 0;
        int views = num(u, "views");
        List<Integer> own = artsOf(id);
        for (LinkedHashMap<Integer, String> f : favorites.values()) {
            for (int artId : own) {
                favoritesOfWorks += f.containsKey(artId) ? 1 : 0;
            }
        }
        for (int artId : own) {
            views += num(arts.get(artId), "views");
        }
        JsonObject o = obj("id", id, "name", str(u, "name"), "avatar", str(u, "avatar"),
                "cover", str(u, "cover"), "gender", str(u, "gender"), "location", str(u, "location"),
                "sign", str(u, "sign"), "bio", str(u, "bio"), "introduction", str(u, "introduction"),
                "identity", str(u, "identity") != null ? str(u, "identity") : "u" + id,
                "type", str(u, "type") == null ? "fan" : str(u, "type"), "status", "active", "is_activated", "true",
                "lang", "zh-CN", "birthdate", str(u, "birthdate"),
                "created_at", str(u, "created_at"), "updated_at", str(u, "updated_at") != null ? str(u, "updated_at") : str(u, "created_at"),
                "followers", String.valueOf(followersOf(id)), "followers_count", String.valueOf(followersOf(id)),
                "following", String.valueOf(following.getOrDefault(id, Set.of()).size()),
                "favorites", String.valueOf(favoritesOfWorks), "views", String.valueOf(views),
                "likes", String.valueOf(favoritesOfWorks), "arts_count", String.valueOf(own.size()),
                "is_follow", isFollowing(viewer, id),
                "photo_id_state", str(u, "photo_id_state"),
                "phone_verified", str(u, "phone") != null, "email_verified", str(u, "email") != null,
                "college", u.has("college") ? u.get("college") : null);
        if (self) {
            o.addProperty("phone", str(u, "phone"));
            o.addProperty("email", str(u, "email"));
            int n = 0;
            for (JsonObject a : addresses.values()) {
                n += num(a, "user_id") == id ? 1 : 0;
            }
            o.addProperty("addresses_count", n);
        }
        if (withArts) {
            List<Integer> shown = own.size() > 3 ? own.subList(0, 3) : own;
            o.add("arts", artList(shown, viewer));
        }
        return o;
    }

    JsonObject albumJson(JsonObject al) {
        return obj("id", str(al, "id"), "user_id", num(al, "user_id"), "title", str(al, "title"),
                "cover", str(al, "cover"), "type", str(al, "type"), "created_at", str(al, "created_at"),
                "pics_count", al.getAsJsonArray("items").size());
    }

    JsonObject postJson(JsonObject p, Integer viewer) {
        return obj("id", num(p, "id"), "title", str(p, "title"), "subtitle", str(p, "subtitle"), "cover", str(p, "cover"),
                "category", str(p, "category"), "category_color", str(p, "category_color"),
                "is_like", viewer != null && postLikes.getOrDefault(viewer, Set.of()).contains(num(p, "id")));
    }

    JsonObject commentJson(JsonObject c, boolean withUser) {
        JsonObject o = obj("id", num(c, "id"), "body", str(c, "body"), "parent_id", str(c, "parent_id"),
                "tops", 0, "downs", 0, "created_at", str(c, "created_at"), "updated_at", str(c, "created_at"),
                "commentable_id", num(c, "commentable_id"), "commentable_type", str(c, "commentable_type"),
                "pictures", c.has("pictures") ? c.get("pictures") : new JsonArray());
        if (withUser) {
            JsonObject u = user(num(c, "user_id"));
            o.add("user", obj("id", num(u, "id"), "name", str(u, "name"), "avatar", str(u, "avatar"),
                    "type", str(u, "type")));
        }
        return o;
    }

    JsonObject addressJson(JsonObject a) {
        return obj("id", str(a, "id"), "user_id", num(a, "user_id"), "name", str(a, "name"),
                "phone", str(a, "phone"), "province", str(a, "province"), "city", str(a, "city"),
                "district", str(a, "district"), "address", str(a, "address"), "zip", str(a, "zip"),
                "is_default", bool(a, "is_default"), "created_at", str(a, "created_at"), "updated_at", str(a, "updated_at"));
    }

    JsonObject couponJson(JsonObject c) {
        JsonObject t = couponTemplates.get(num(c, "template"));
        return obj("id", str(c, "id"), "cp_prop_id", num(t, "id"), "name", str(t, "name"), "note", str(t, "note"),
                "denomination", num(t, "denomination"), "mininum_amount", num(t, "mininum_amount"),
                "restrict", t.has("restrict") ? t.get("restrict") : new JsonObject(),
                "is_used", bool(c, "is_used"), "expir_at", str(c, "expir_at"), "created_at", str(c, "created_at"),
                "user_id", num(c, "user_id"));
    }

    JsonObject giveCoupon(int userId, int templateId) {
        JsonObject t = couponTemplates.get(templateId);
        long days = t.has("valid_days") ? t.get("valid_days").getAsLong() : 30;
        JsonObject c = obj("id", newId(), "template", templateId, "user_id", userId, "is_used", false,
                "created_at", now(), "expir_at", iso(System.currentTimeMillis() + days * 86400000L));
        coupons.put(str(c, "id"), c);
        return c;
    }

    /** Unused and not expired. */
    static boolean couponLive(JsonObject c) {
        return !bool(c, "is_used") && str(c, "expir_at").compareTo(now()) > 0;
    }

    void notify(int userId, String type, String orderId, Integer artId, String price) {
        notifications.add(obj("id", newId(), "user_id", userId, "type", type, "order_id", orderId, "art_id", artId,
                "price", price, "timestamp", System.currentTimeMillis()));
    }

    /** Generated picture for /img/ names: a small PNG in a colour taken from the name. */
    byte[] image(String name) {
        return generatedImages.computeIfAbsent(name, Store::png);
    }

    static byte[] png(String name) {
        int h = name.hashCode();
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                int shade = (x + y) / 4;
                img.setRGB(x, y, (((h >> 16) & 0xff) ^ shade) << 16 | (((h >> 8) & 0xff) ^ shade) << 8 | ((h & 0xff) ^ shade));
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
