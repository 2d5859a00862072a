// Stand-in replacement server for the shop's backend (*.artshop.example), which can't be had.
// Catalogue: home picks, recommendations, arts, artists, albums, search, categories, channels, comments,
// posts and their pages, copy texts, the app-update record, generated pictures.
package artshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static artshop.server.Http.Raw;
import static artshop.server.Http.Req;
import static artshop.server.Http.arr;
import static artshop.server.Http.bad;
import static artshop.server.Http.dbl;
import static artshop.server.Http.need;
import static artshop.server.Http.num;
import static artshop.server.Http.obj;
import static artshop.server.Http.ok;
import static artshop.server.Http.parseId;
import static artshop.server.Http.str;

final class Catalog {

    private Catalog() {
    }

    /** Category groups of the old search tab and the art field each one lists. */
    private static final Map<String, String> OLD_GROUPS = Map.of("题材", "tags", "用途", "usage", "材质", "material");

    static void register(ShopServer s, Store st) {
        // home and feeds
        s.on("GET", "/api/mobile/v2/home", r -> {
            Integer v = st.viewer(r);
            JsonObject home = st.seed.getAsJsonObject("home");
            return obj("slidesData", home.get("slides"), "subjectsEditorData", posts(st, home, "subjects", v),
                    "postsEditorData", posts(st, home, "posts", v), "artistsEditorData", users(st, home, "artists", v),
                    "categoriesEditor", categories(st, home.getAsJsonArray("categories")));
        });
        s.on("GET", "/api/mobile/v2/channel-paint", r ->
                obj("hotEditorData", posts(st, st.seed.getAsJsonObject("home"), "featured", st.viewer(r))));
        s.on("GET", "/api/polymer-index", r -> {
            Integer v = st.viewer(r);
            JsonObject home = st.seed.getAsJsonObject("home");
            List<Integer> artIds = new ArrayList<>();
            home.getAsJsonArray("arts").forEach(e -> artIds.add(e.getAsInt()));
            return obj("slidesData", home.get("slides"), "artsEditorData", st.artList(artIds, v),
                    "categoriesEditor", categories(st, home.getAsJsonArray("categories")),
                    "artistsPopularData", arr(artists(st, v, true)), "subjectsEditorData", posts(st, home, "subjects", v));
        });
        s.on("GET", "/v1/recommendations/home", r -> {
            Integer v = st.viewer(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : st.arts.values()) {
                if (Store.available(a)) {
                    list.add(a);
                }
            }
            Map<Integer, Integer> score = new HashMap<>();
            for (JsonObject a : list) {
                int sc = num(a, "views");
                if (v != null) {
                    sc += st.isFollowing(v, num(a, "user_id")) ? 1000 : 0;
                    for (int fav : st.favorites.getOrDefault(v, new LinkedHashMap<>()).keySet()) {
                        sc += num(st.art(fav), "category_id") == num(a, "category_id") ? 500 : 0;
                    }
                }
                score.put(num(a, "id"), sc);
            }
            list.sort(Comparator.comparing((JsonObject a) -> -score.get(num(a, "id"))).thenComparing(a -> num(a, "id")));
            List<JsonElement> items = new ArrayList<>();
            List<String> keys = new ArrayList<>();
            for (JsonObject a : list) {
                items.add(obj("type", "art", "data", st.artJson(a, v)));
                keys.add(String.valueOf(num(a, "id")));
            }
            return Http.cursorPage(r, items, keys, 10);
        });
        s.on("GET", "/v1/arts/hot", r -> Http.scrollList(r, artsSorted(st, st.viewer(r), new ArrayList<>(st.arts.values()), "hot"), 10));
        s.on("GET", "/v1/arts/latest", r -> Http.scrollList(r, artsSorted(st, st.viewer(r), new ArrayList<>(st.arts.values()), "latest"), 10));

        // arts
        s.on("GET", "/v1/arts/{id}", r -> {
            JsonObject a = st.art(parseId(r.var("id")));
            String type = r.qTrue("include_pictures") ? (r.q("picture_type") != null ? r.q("picture_type") : "all") : null;
            return st.artDetail(a, st.viewer(r), r.qTrue("include_user"), r.qTrue("include_album"), type);
        });
        s.on("GET", "/v1/arts/{id}/related", r -> {
            JsonObject a = st.art(parseId(r.var("id")));
            List<String> tags = tags(a);
            List<JsonObject> list = new ArrayList<>();
            Map<Integer, Integer> score = new HashMap<>();
            for (JsonObject o : st.arts.values()) {
                if (o == a) {
                    continue;
                }
                int sc = st.rootOf(num(o, "category_id")) == st.rootOf(num(a, "category_id")) ? 1 : 0;
                sc += num(o, "category_id") == num(a, "category_id") ? 2 : 0;
                for (String t : tags(o)) {
                    sc += tags.contains(t) ? 3 : 0;
                }
                if (sc > 0) {
                    score.put(num(o, "id"), sc + (Store.available(o) ? 10 : 0));
                    list.add(o);
                }
            }
            list.sort(Comparator.comparing((JsonObject o) -> -score.get(num(o, "id"))).thenComparing(o -> num(o, "id")));
            List<Integer> ids = new ArrayList<>();
            for (JsonObject o : list.subList(0, Math.min(list.size(), r.qInt("qty", 10)))) {
                ids.add(num(o, "id"));
            }
            return st.artList(ids, st.viewer(r));
        });
        s.on("POST", "/v1/views", r -> {
            JsonObject a = st.art(parseId(need(r.obj(), "art_id", "art_id")));
            a.addProperty("views", num(a, "views") + 1);
            return ok();
        });
        s.on("POST", "/v1/inquires", r -> {
            int me = st.me(r);
            JsonObject a = st.art(parseId(need(r.obj(), "art_id", "art_id")));
            JsonObject q = obj("id", st.newId(), "user_id", me, "art_id", num(a, "id"), "created_at", Store.now());
            st.inquiries.add(q);
            // The shop answers an inquiry with the work's current price.
            st.notify(me, "inquire-reply", null, num(a, "id"), String.valueOf(dbl(a, "price")));
            return ok();
        });
        s.on("GET", "/v1/me/inquires", r -> {
            int me = st.me(r);
            List<JsonElement> out = new ArrayList<>();
            for (int i = st.inquiries.size() - 1; i >= 0; i--) {
                JsonObject q = st.inquiries.get(i);
                if (num(q, "user_id") == me) {
                    out.add(obj("id", str(q, "id"), "created_at", str(q, "created_at"), "art", st.artJson(st.art(num(q, "art_id")), me)));
                }
            }
            return arr(out);
        });

        // artists and albums
        s.on("GET", "/v1/users/hot", r -> Http.scrollList(r, artists(st, st.viewer(r), true), 10));
        s.on("GET", "/v1/users/latest", r -> Http.scrollList(r, artists(st, st.viewer(r), false), 10));
        s.on("GET", "/v1/users/{id}", r -> {
            Integer v = st.viewer(r);
            JsonObject u = st.user(parseId(r.var("id")));
            return st.userJson(u, v, v != null && v == num(u, "id"), false);
        });
        s.on("GET", "/v1/users/{id}/arts", r -> {
            int id = num(st.user(parseId(r.var("id"))), "id");
            return artPage(st, r, st.artsOf(id));
        });
        s.on("GET", "/v1/institutions/{id}/arts", r -> {
            int id = num(st.user(parseId(r.var("id"))), "id");
            List<Integer> ids = new ArrayList<>(st.artsOf(id));
            for (JsonObject u : st.users.values()) {
                if (num(u, "institution_id") == id) {
                    ids.addAll(st.artsOf(num(u, "id")));
                }
            }
            return artPage(st, r, ids);
        });
        s.on("GET", "/v1/institutions/{id}/members", r -> {
            int id = num(st.user(parseId(r.var("id"))), "id");
            Integer v = st.viewer(r);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject u : st.users.values()) {
                if (num(u, "institution_id") == id) {
                    out.add(st.userJson(u, v, false, false));
                }
            }
            return obj("data", arr(out));
        });
        s.on("GET", "/v1/users/{id}/albums", r -> {
            int id = num(st.user(parseId(r.var("id"))), "id");
            List<JsonElement> items = new ArrayList<>();
            List<String> keys = new ArrayList<>();
            // the older client asks for type "art": albums of art works, which every album here is
            String type = "art".equals(r.q("type")) ? null : r.q("type");
            for (JsonObject al : st.albums.values()) {
                if (num(al, "user_id") == id && (type == null || type.equals(str(al, "type")))) {
                    items.add(st.albumJson(al));
                    keys.add(str(al, "id"));
                }
            }
            return Http.cursorPage(r, items, keys, 10);
        });
        s.on("GET", "/v1/albums/{id}/items", r -> {
            JsonObject al = st.albums.get(r.var("id"));
            if (al == null) {
                throw Http.notFound();
            }
            Integer v = st.viewer(r);
            List<JsonElement> items = new ArrayList<>();
            List<String> keys = new ArrayList<>();
            for (JsonElement e : al.getAsJsonArray("items")) {
                items.add(st.artJson(st.art(e.getAsInt()), v));
                keys.add(e.getAsString());
            }
            return Http.cursorPage(r, items, keys, 10);
        });
        s.on("GET", "/api/posts/u/{user_id}", r -> {
            int id = num(st.user(parseId(r.var("user_id"))), "id");
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject p : st.posts.values()) {
                if (num(p, "user_id") == id) {
                    out.add(st.postJson(p, st.viewer(r)));
                }
            }
            return obj("items", arr(out));
        });

        // search
        s.on("GET", "/v1/search", r -> {
            Integer v = st.viewer(r);
            String q = r.q("q");
            count(st, q);
            String mode = r.q("mode") == null ? "art" : r.q("mode");
            List<JsonElement> users = new ArrayList<>();
            for (JsonElement u : artists(st, v, true)) {
                if (q == null || contains(str(u.getAsJsonObject(), "name"), q)) {
                    users.add(u);
                }
            }
            List<JsonElement> arts = artsSorted(st, v, filter(st, r, q), q == null ? "latest" : "relevance:" + q);
            if (mode.contains(",")) {
                int size = Math.max(1, r.qInt("size", 20));
                JsonArray groups = new JsonArray();
                groups.add(obj("type", "user", "hits", arr(users.subList(0, Math.min(size, users.size())))));
                groups.add(obj("type", "art", "hits", arr(arts.subList(0, Math.min(size, arts.size())))));
                if (mode.contains("tag")) {
                    List<JsonElement> tags = new ArrayList<>();
                    for (String t : hotTags(st)) {
                        if (tags.size() < size && (q == null || contains(t, q))) {
                            tags.add(obj("name", t));
                        }
                    }
                    groups.add(obj("type", "tag", "hits", arr(tags)));
                }
                return groups;
            }
            return Http.scrollList(r, "user".equals(mode) ? users : arts, 10);
        });
        s.on("GET", "/v1/search/arts", r -> {
            String q = r.q("q");
            count(st, q);
            List<JsonElement> arts = artsSorted(st, st.viewer(r), filter(st, r, q),
                    "latest".equals(r.q("order")) || q == null ? "latest" : "relevance:" + q);
            return Http.scrollList(r, arts, 10);
        });
        s.on("GET", "/v1/search/aggs/trio", r -> {
            Integer v = st.viewer(r);
            String q = r.q("q");
            count(st, q);
            int size = Math.max(1, r.qInt("size", 10));
            List<JsonElement> artists = new ArrayList<>();
            for (JsonElement u : artists(st, v, true)) {
                if (artists.size() < size && (q == null || contains(str(u.getAsJsonObject(), "name"), q))) {
                    artists.add(u);
                }
            }
            List<JsonObject> originals = new ArrayList<>();
            List<JsonObject> prints = new ArrayList<>();
            for (JsonObject a : filter(st, r, q)) {
                if (st.inCategory(a, 101)) {
                    originals.add(a);
                } else if (st.inCategory(a, 116)) {
                    prints.add(a);
                }
            }
            String order = q == null ? "latest" : "relevance:" + q;
            List<JsonElement> art = artsSorted(st, v, originals, order);
            List<JsonElement> micro = artsSorted(st, v, prints, order);
            return obj("artist", arr(artists), "art", arr(art.subList(0, Math.min(size, art.size()))),
                    "microjet", arr(micro.subList(0, Math.min(size, micro.size()))));
        });
        s.on("GET", "/v1/search/hot_tags", r -> {
            JsonArray a = new JsonArray();
            List<String> tags = hotTags(st);
            tags.subList(0, Math.min(10, tags.size())).forEach(a::add);
            return a;
        });
        s.on("GET", "/v1/search/categories_tags", r -> {
            int nc = r.qInt("categories_amount", 0);
            int nt = r.qInt("tag_amount", 0);
            JsonArray cats = new JsonArray();
            for (JsonObject c : st.categories.values()) {
                if (num(c, "parent_id") == 101 && (nc <= 0 || cats.size() < nc)) {
                    cats.add(obj("id", num(c, "id"), "title", str(c, "title"), "cover", str(c, "cover")));
                }
            }
            JsonArray tags = new JsonArray();
            for (String t : hotTags(st)) {
                if (nt <= 0 || tags.size() < nt) {
                    tags.add(t);
                }
            }
            return obj("tags", tags, "categories", cats);
        });
        s.on("GET", "/v1/categories", r -> {
            if (r.qTrue("is_tree")) {
                return tree(st, 0);
            }
            // The old search tab asks by group title: 题材 (subjects: the arts' tags), 用途 and 材质
            // (the arts' usage and material). Each distinct value is a tile with the cover of its first art.
            String field = r.q("title") == null ? null : OLD_GROUPS.get(r.q("title"));
            if (field != null) {
                Map<String, String> tiles = new LinkedHashMap<>();
                for (JsonObject a : st.arts.values()) {
                    JsonElement v = a.get(field);
                    for (JsonElement e : v == null || v.isJsonNull() ? new JsonArray() : v.isJsonArray() ? v.getAsJsonArray() : arr(List.of(v))) {
                        tiles.putIfAbsent(e.getAsString(), str(a, "cover"));
                    }
                }
                JsonArray out = new JsonArray();
                tiles.forEach((t, c) -> out.add(obj("title", t, "cover", c)));
                return out;
            }
            JsonArray out = new JsonArray();
            for (JsonObject c : st.categories.values()) {
                if ((r.q("title") == null || contains(str(c, "title"), r.q("title")))
                        && (r.q("parent_id") == null || String.valueOf(num(c, "parent_id")).equals(r.q("parent_id")))) {
                    out.add(obj("id", num(c, "id"), "title", str(c, "title"), "parent_id", num(c, "parent_id"), "cover", str(c, "cover")));
                }
            }
            return out;
        });
        s.on("GET", "/v1/channels", r -> {
            Integer v = st.viewer(r);
            JsonArray a = new JsonArray();
            List<String> mine = v == null ? null : st.channels.get(v);
            if (mine == null) {
                mine = new ArrayList<>();
                for (JsonObject c : st.categories.values()) {
                    if (num(c, "parent_id") == 0) {
                        mine.add(str(c, "title"));
                    }
                }
            }
            mine.forEach(a::add);
            return a;
        });
        s.on("POST", "/v1/channels", r -> {
            int me = st.me(r);
            JsonElement b = r.json();
            JsonArray names = b.isJsonArray() ? b.getAsJsonArray() : null;
            if (b.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : b.getAsJsonObject().entrySet()) {
                    names = e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : names;
                }
            }
            if (names == null) {
                throw bad("频道不能为空");
            }
            List<String> list = new ArrayList<>();
            for (JsonElement e : names) {
                boolean known = false;
                for (JsonObject c : st.categories.values()) {
                    known |= str(c, "title").equals(e.getAsString());
                }
                if (!known) {
                    throw bad("未知频道: " + e.getAsString());
                }
                list.add(e.getAsString());
            }
            st.channels.put(me, list);
            return ok();
        });

        // comments
        s.on("GET", "/v1/comments", r -> {
            String type = r.q("commentable_type");
            String id = r.q("commentable_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : st.comments.values()) {
                if ((type == null || type.equals(str(c, "commentable_type"))) && (id == null || id.equals(String.valueOf(num(c, "commentable_id"))))) {
                    list.add(c);
                }
            }
            return commentPage(st, r, list, r.qTrue("include_user"), true);
        });
        s.on("GET", "/v1/users/{id}/comments", r -> {
            int id = num(st.user(parseId(r.var("id"))), "id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : st.comments.values()) {
                if ("art".equals(str(c, "commentable_type")) && st.arts.containsKey(num(c, "commentable_id"))
                        && num(st.arts.get(num(c, "commentable_id")), "user_id") == id) {
                    list.add(c);
                }
            }
            if ("asc".equals(r.q("direction"))) {
                Collections.reverse(list);
            }
            return commentPage(st, r, list, r.qTrue("include_user"), r.qTrue("include_pictures"));
        });
        s.on("POST", "/v1/comments", r -> {
            int me = st.me(r);
            JsonObject b = r.obj();
            String body = need(b, "评论内容", "body", "content");
            JsonObject c;
            if (str(b, "order_id") != null) {
                c = Orders.commentOrder(st, me, b, body);
            } else {
                String type = need(b, "commentable_type", "commentable_type");
                int target = parseId(need(b, "commentable_id", "commentable_id"));
                if ("art".equals(type)) {
                    st.art(target);
                } else if ("post".equals(type)) {
                    if (!st.posts.containsKey(target)) {
                        throw Http.notFound();
                    }
                } else {
                    throw bad("commentable_type 无效");
                }
                c = obj("id", parseId(st.newId()), "user_id", me, "commentable_type", type, "commentable_id", target,
                        "body", body, "parent_id", str(b, "parent_id"), "created_at", Store.now());
            }
            st.comments.put(num(c, "id"), c);
            return st.commentJson(c, true);
        });

        // posts
        s.on("GET", "/api/posts/official", r -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject p : st.posts.values()) {
                if (Http.bool(p, "official")) {
                    list.add(st.postJson(p, st.viewer(r)));
                }
            }
            Collections.reverse(list);
            int per = Math.max(1, r.qInt("limit", 10));
            int page = Math.max(1, r.qInt("page", 1));
            int pages = (list.size() + per - 1) / per;
            int from = Math.min(list.size(), (page - 1) * per);
            return obj("items", arr(list.subList(from, Math.min(list.size(), from + per))),
                    "next", page < pages ? String.valueOf(page + 1) : null, "total_pages", String.valueOf(pages));
        });
        s.on("GET", "/api/posts/item/{id}", r -> {
            int id = parseId(r.var("id"));
            if (!st.posts.containsKey(id)) {
                throw Http.notFound();
            }
            Integer v = st.viewer(r);
            return obj("id", id, "liked", v != null && st.postLikes.getOrDefault(v, Set.of()).contains(id));
        });
        s.on("GET", "/post/{id}", r -> postPage(st, r));
        s.on("GET", "/wx/iartshop", r -> {
            JsonObject about = null;
            for (JsonObject c : st.copies.values()) {
                about = "about".equals(str(c, "identity")) ? c : about;
            }
            if (about == null) {
                throw Http.notFound();
            }
            return Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(str(about, "title"))
                    + "</title></head><body><h1>" + esc(str(about, "title")) + "</h1><p>" + esc(str(about, "description")) + "</p></body></html>");
        });

        // copy texts, app update, pictures
        s.on("GET", "/v1/copies", r -> {
            JsonArray a = new JsonArray();
            st.copies.values().forEach(a::add);
            return a;
        });
        s.on("GET", "/v1/copies/{id}", r -> {
            JsonObject c = st.copies.get(parseId(r.var("id")));
            if (c == null) {
                throw Http.notFound();
            }
            return c;
        });
        s.on("GET", "/updater/latest_sydedex.json", r -> st.seed.getAsJsonObject("app_update"));
        s.on("GET", "/img/{name}", r -> {
            String name = r.var("name");
            int bang = name.indexOf('!');
            return new Raw("image/png", st.image(bang < 0 ? name : name.substring(0, bang)));
        });
    }

    // ---- helpers

    private static JsonArray posts(Store st, JsonObject home, String key, Integer viewer) {
        JsonArray out = new JsonArray();
        for (JsonElement e : home.getAsJsonArray(key)) {
            JsonObject p = st.posts.get(e.getAsInt());
            if (p != null) {
                out.add(st.postJson(p, viewer));
            }
        }
        return out;
    }

    private static JsonArray users(Store st, JsonObject home, String key, Integer viewer) {
        JsonArray out = new JsonArray();
        for (JsonElement e : home.getAsJsonArray(key)) {
            out.add(st.userJson(st.user(e.getAsInt()), viewer, false, true));
        }
        return out;
    }

    private static JsonArray categories(Store st, JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement e : ids) {
            JsonObject c = st.categories.get(e.getAsInt());
            out.add(obj("id", num(c, "id"), "title", str(c, "title"), "cover", str(c, "cover")));
        }
        return out;
    }

    private static JsonArray tree(Store st, int parent) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.categories.values()) {
            if (num(c, "parent_id") == parent) {
                out.add(obj("id", num(c, "id"), "title", str(c, "title"), "cover", str(c, "cover"), "children", tree(st, num(c, "id"))));
            }
        }
        return out;
    }

    /** Artists and institutions, by popularity (followers, then views) or newest first; each with a few works. */
    static List<JsonElement> artists(Store st, Integer viewer, boolean hot) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : st.users.values()) {
            if ("artist".equals(str(u, "type")) || "institution".equals(str(u, "type"))) {
                list.add(u);
            }
        }
        if (hot) {
            Map<Integer, Integer> pop = new HashMap<>();
            for (JsonObject u : list) {
                int views = 0;
                for (int a : st.artsOf(num(u, "id"))) {
                    views += num(st.art(a), "views");
                }
                pop.put(num(u, "id"), st.followersOf(num(u, "id")) * 1000 + views);
            }
            list.sort(Comparator.comparing((JsonObject u) -> -pop.get(num(u, "id"))).thenComparing(u -> num(u, "id")));
        } else {
            list.sort(Comparator.comparing((JsonObject u) -> str(u, "created_at")).reversed());
        }
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject u : list) {
            out.add(st.userJson(u, viewer, false, true));
        }
        return out;
    }

    private static List<String> tags(JsonObject a) {
        List<String> t = new ArrayList<>();
        if (a.has("tags")) {
            a.getAsJsonArray("tags").forEach(e -> t.add(e.getAsString()));
        }
        return t;
    }

    private static boolean contains(String text, String q) {
        return text != null && text.toLowerCase().contains(q.toLowerCase());
    }

    private static void count(Store st, String q) {
        if (q != null) {
            st.searches.merge(q.trim(), 1, Integer::sum);
        }
    }

    /** Tags of the works, the most used and most searched first. */
    static List<String> hotTags(Store st) {
        Map<String, Integer> n = new LinkedHashMap<>();
        for (JsonObject a : st.arts.values()) {
            for (String t : tags(a)) {
                n.merge(t, 1, Integer::sum);
            }
        }
        for (String t : n.keySet()) {
            n.put(t, n.get(t) + 2 * st.searches.getOrDefault(t, 0));
        }
        List<String> out = new ArrayList<>(n.keySet());
        out.sort(Comparator.comparing((String t) -> -n.get(t)));
        return out;
    }

    private static int relevance(Store st, JsonObject a, String q) {
        int sc = 0;
        for (String w : q.trim().split("\\s+")) {
            sc += contains(str(a, "title"), w) ? 3 : 0;
            for (String t : tags(a)) {
                sc += contains(t, w) ? 2 : 0;
            }
            JsonObject cat = st.categories.get(num(a, "category_id"));
            while (cat != null) {
                sc += contains(str(cat, "title"), w) ? 1 : 0;
                cat = st.categories.get(num(cat, "parent_id"));
            }
            sc += contains(str(a, "material"), w) || contains(str(a, "style"), w) ? 1 : 0;
            sc += contains(str(st.user(num(a, "user_id")), "name"), w) ? 1 : 0;
        }
        return sc;
    }

    /** Works matching the query text and the filters of the search screens. */
    private static List<JsonObject> filter(Store st, Req r, String q) {
        int category = r.qInt("category_id", 0);
        boolean market = r.qTrue("is_market") || "available".equals(r.q("art_state"));
        // is_market=false: only works not for sale (price on request)
        boolean offMarket = "false".equalsIgnoreCase(r.q("is_market")) || "0".equals(r.q("is_market"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.arts.values()) {
            if ((q != null && relevance(st, a, q) == 0) || (market && !Store.available(a)) || (offMarket && Store.available(a))
                    || (category > 0 && !st.inCategory(a, category))
                    || !inRange(r.q("price_range"), dbl(a, "price")) || !inRange(r.q("length_range"), dbl(a, "length"))
                    || !inRange(r.q("width_range"), dbl(a, "width")) || !inRange(r.q("height_range"), dbl(a, "height"))
                    || (r.q("color") != null && !r.q("color").equalsIgnoreCase(nearestColor(str(a, "color"))))) {
                continue;
            }
            out.add(a);
        }
        return out;
    }

    /** The colours the search filter offers; a work is found under the one nearest its own colour. */
    private static final String[] COLORS = {"#f00000", "#fac000", "#ffff00", "#99cc00", "#009933", "#0099ff", "#0066cc",
            "#000066", "#996600", "#ffffff", "#000000", "#999999"};

    private static String nearestColor(String color) {
        if (color == null || !color.matches("#[0-9a-fA-F]{6}")) {
            return color;
        }
        String best = null;
        long bestD = Long.MAX_VALUE;
        for (String c : COLORS) {
            long d = 0;
            for (int i = 1; i < 7; i += 2) {
                int x = Integer.parseInt(color.substring(i, i + 2), 16) - Integer.parseInt(c.substring(i, i + 2), 16);
                d += (long) x * x;
            }
            if (d < bestD) {
                bestD = d;
                best = c;
            }
        }
        return best;
    }

    /** "min,max", "min," or ",max". */
    private static boolean inRange(String range, double v) {
        if (range == null) {
            return true;
        }
        String[] p = range.split(",", -1);
        try {
            return (p[0].trim().isEmpty() || v >= Double.parseDouble(p[0].trim()))
                    && (p.length < 2 || p[1].trim().isEmpty() || v <= Double.parseDouble(p[1].trim()));
        } catch (NumberFormatException e) {
            throw bad("范围参数错误");
        }
    }

    /** order: "latest" (newest first), "hot" (most viewed) or "relevance:<q>". */
    private static List<JsonElement> artsSorted(Store st, Integer viewer, List<JsonObject> list, String order) {
        List<JsonObject> l = new ArrayList<>(list);
        Comparator<JsonObject> byNew = Comparator.comparing((JsonObject a) -> str(a, "created_at")).reversed();
        if (order.equals("hot")) {
            l.sort(Comparator.comparing((JsonObject a) -> -num(a, "views")).thenComparing(byNew));
        } else if (order.startsWith("relevance:")) {
            String q = order.substring(10);
            l.sort(Comparator.comparing((JsonObject a) -> -relevance(st, a, q)).thenComparing(byNew));
        } else {
            l.sort(byNew);
        }
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject a : l) {
            out.add(st.artJson(a, viewer));
        }
        return out;
    }

    private static JsonObject artPage(Store st, Req r, List<Integer> ids) {
        Integer v = st.viewer(r);
        List<JsonObject> list = new ArrayList<>();
        for (int id : ids) {
            JsonObject a = st.art(id);
            if (!r.qTrue("is_market") || Store.available(a)) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparing((JsonObject a) -> str(a, "created_at")).reversed());
        List<JsonElement> items = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        for (JsonObject a : list) {
            items.add(st.artJson(a, v));
            keys.add(String.valueOf(num(a, "id")));
        }
        return Http.cursorPage(r, items, keys, 10);
    }

    private static JsonObject commentPage(Store st, Req r, List<JsonObject> list, boolean withUser, boolean withPictures) {
        List<JsonObject> l = new ArrayList<>(list);
        if (!"asc".equals(r.q("direction"))) {
            l.sort(Comparator.comparing((JsonObject c) -> num(c, "id")).reversed());
        }
        List<JsonElement> items = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        for (JsonObject c : l) {
            JsonObject o = st.commentJson(c, withUser);
            if (!withPictures) {
                o.add("pictures", new JsonArray());
            }
            items.add(o);
            keys.add(String.valueOf(num(c, "id")));
        }
        return Http.cursorPage(r, items, keys, 10);
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The post page the app opens in a WebView; it calls the app's HappInterface bridge when present. */
    private static Raw postPage(Store st, Req r) {
        JsonObject p = st.posts.get(parseId(r.var("id")));
        if (p == null) {
            throw Http.notFound();
        }
        int id = num(p, "id");
        int n = 0;
        for (JsonObject c : st.comments.values()) {
            n += "post".equals(str(c, "commentable_type")) && num(c, "commentable_id") == id ? 1 : 0;
        }
        String cover = str(p, "cover");
        JsonObject author = st.users.get(num(p, "user_id"));
        // The author's works, each opening the art screen through the bridge.
        StringBuilder arts = new StringBuilder();
        for (JsonObject a : st.arts.values()) {
            if (author != null && num(a, "user_id") == num(author, "id")) {
                arts.append("<p><a href=\"javascript:go('goToArt',").append(num(a, "id")).append(")\">")
                        .append(esc(str(a, "title"))).append("</a></p>");
            }
        }
        return Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(str(p, "title")) + "</title></head><body>"
                + "<h1>" + esc(str(p, "title")) + "</h1><h2>" + esc(str(p, "subtitle")) + "</h2>"
                + (cover == null ? "" : "<img style=\"max-width:100%\" src=\"" + esc(cover.startsWith("/") ? r.base + cover : cover) + "\">")
                + (author == null ? "" : "<p><a href=\"javascript:go('goToUser'," + num(author, "id") + ")\">" + esc(str(author, "name")) + "</a></p>")
                + "<div>" + (str(p, "body") == null ? "" : str(p, "body")) + "</div>"
                + arts
                + "<p><a href=\"javascript:go('goToComments'," + id + ")\">评论 (<span id=\"count\">" + n + "</span>)</a></p>"
                + "<script>function go(m,id){if(window.HappInterface&&window.HappInterface[m]){window.HappInterface[m](id);}}"
                + "window.__refreshPostsComments=function(){var x=new XMLHttpRequest();"
                + "x.open('GET','/v1/comments?commentable_type=post&commentable_id=" + id + "&limit=1000');"
                + "x.onload=function(){try{document.getElementById('count').textContent=JSON.parse(x.responseText).data.length;}catch(e){}};x.send();};"
                + "</script></body></html>");
    }
}
