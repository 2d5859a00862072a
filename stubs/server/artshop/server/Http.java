// Stand-in replacement server for the shop's backend (*.artshop.example), which can't be had.
// Shared request, response, JSON and paging helpers.
package artshop.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Http {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Http() {
    }

    /** A failure answered with its status and a short plain-text body (the client shows a 400 body as is). */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static ApiError bad(String message) {
        return new ApiError(400, message);
    }

    static ApiError notFound() {
        return new ApiError(404, "not found");
    }

    /** A non-JSON answer: HTML pages, images, raw bytes. */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }

        static Raw html(String html) {
            return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One incoming request. */
    static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, String> query;
        final Map<String, String> vars = new HashMap<>();
        final byte[] body;
        /** Scheme and host the client used, e.g. http://127.0.0.1:8080; image and page addresses are built on it. */
        final String base;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getRawPath();
            while (p.length() > 1 && p.endsWith("/")) {
                p = p.substring(0, p.length() - 1);
            }
            this.path = p;
            this.query = parseForm(ex.getRequestURI().getRawQuery());
            this.body = readAll(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort();
            }
            this.base = "http://" + host;
        }

        /** Query value; absent, empty and the text "null" (sent back by the client from a null cursor) count as missing. */
        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() || "null".equals(v) ? null : v;
        }

        int qInt(String name, int def) {
            String v = q(name);
            if (v == null) {
                return def;
            }
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw bad("参数错误: " + name);
            }
        }

        boolean qTrue(String name) {
            return "true".equalsIgnoreCase(q(name)) || "1".equals(q(name));
        }

        String var(String name) {
            return vars.get(name);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        JsonElement json() {
            if (body.length == 0) {
                return new JsonObject();
            }
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw bad("请求格式错误");
            }
        }

        JsonObject obj() {
            JsonElement e = json();
            if (!e.isJsonObject()) {
                throw bad("请求格式错误");
            }
            return e.getAsJsonObject();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(dec(k), dec(v));
        }
        return m;
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    // ---- JSON field access

    /** First non-empty value among the given keys, as text (request bodies whose exact key names vary). */
    static String str(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = o == null ? null : o.get(k);
            if (e != null && e.isJsonPrimitive()) {
                String v = e.getAsString();
                if (!v.isEmpty() && !"null".equals(v)) {
                    return v;
                }
            }
        }
        return null;
    }

    static String need(JsonObject o, String what, String... keys) {
        String v = str(o, keys);
        if (v == null || v.trim().isEmpty()) {
            throw bad(what + "不能为空");
        }
        return v.trim();
    }

    /** A number field; missing, null or non-numeric text counts as 0. */
    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equals(e.getAsString()));
    }

    static int parseId(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw notFound();
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) {
            a.add(e);
        }
        return a;
    }

    static JsonObject ok() {
        return new JsonObject();
    }

    // ---- paging

    /**
     * Cursor page {data, paging:{next, previous, cursors:{after, before}}}. items are in list order; keys are
     * their cursors. after: the items following that key; before: the items preceding it.
     */
    static JsonObject cursorPage(Req r, List<? extends JsonElement> items, List<String> keys, int defLimit) {
        int limit = Math.max(1, r.qInt("limit", defLimit));
        int n = items.size();
        int start = 0;
        int end;
        String after = r.q("after");
        String before = r.q("before");
        if (after != null) {
            start = keys.indexOf(after) + 1;
            if (start == 0) {
                start = n;
            }
            end = Math.min(n, start + limit);
        } else if (before != null) {
            end = keys.indexOf(before);
            if (end < 0) {
                end = 0;
            }
            start = Math.max(0, end - limit);
        } else {
            end = Math.min(n, limit);
        }
        JsonArray data = new JsonArray();
        for (int i = start; i < end; i++) {
            data.add(items.get(i));
        }
        JsonObject cursors = new JsonObject();
        cursors.add("after", end > start ? new JsonPrimitive(keys.get(end - 1)) : JsonNull.INSTANCE);
        cursors.add("before", end > start ? new JsonPrimitive(keys.get(start)) : JsonNull.INSTANCE);
        JsonObject paging = new JsonObject();
        paging.add("next", end < n && end > start ? new JsonPrimitive(pageUrl(r, "after", keys.get(end - 1), limit)) : JsonNull.INSTANCE);
        paging.add("previous", start > 0 && end > start ? new JsonPrimitive(pageUrl(r, "before", keys.get(start), limit)) : JsonNull.INSTANCE);
        paging.add("cursors", cursors);
        return obj("data", data, "paging", paging);
    }

    private static String pageUrl(Req r, String dir, String key, int limit) {
        StringBuilder sb = new StringBuilder(r.base).append(r.path).append('?');
        for (Map.Entry<String, String> e : r.query.entrySet()) {
            if (!e.getKey().equals("after") && !e.getKey().equals("before") && !e.getKey().equals("limit")) {
                sb.append(enc(e.getKey())).append('=').append(enc(e.getValue())).append('&');
            }
        }
        return sb.append(dir).append('=').append(enc(key)).append("&limit=").append(limit).toString();
    }

    /** Scroll list {total, scroll_id, hits}: scroll_id tells where the next page starts. */
    static JsonObject scrollList(Req r, List<? extends JsonElement> items, int defSize) {
        int size = Math.max(1, r.qInt("size", defSize));
        int from = 0;
        String sid = r.q("scroll_id");
        if (sid != null && !"false".equalsIgnoreCase(r.q("is_scroll"))) {
            try {
                String s = new String(Base64.getUrlDecoder().decode(sid), StandardCharsets.UTF_8);
                from = Integer.parseInt(s.substring(s.indexOf(':') + 1));
            } catch (RuntimeException e) {
                throw bad("scroll_id 无效");
            }
        }
        from = Math.min(from, items.size());
        int to = Math.min(items.size(), from + size);
        String next = Base64.getUrlEncoder().withoutPadding()
                .encodeToString(("scroll:" + to).getBytes(StandardCharsets.UTF_8));
        return obj("total", items.size(), "scroll_id", next, "hits", arr(items.subList(from, to)));
    }

    /** Page-number slice (page from 1). */
    static <T> List<T> pageSlice(Req r, List<T> items, int defPerPage) {
        int page = Math.max(1, r.qInt("page", 1));
        int per = Math.max(1, r.qInt("per_page", defPerPage));
        int from = Math.min(items.size(), (page - 1) * per);
        return items.subList(from, Math.min(items.size(), from + per));
    }
}
