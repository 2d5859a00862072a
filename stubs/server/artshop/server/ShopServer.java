// Stand-in replacement server for the shop's backend (*.artshop.example), which can't be had.
// One process serves both client hosts (api and www/h2): their path spaces do not collide.
// Start: java -cp <gson.jar>:<classes> artshop.server.ShopServer [port] [seed.json] [--test-hooks]
package artshop.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import static artshop.server.Http.ApiError;
import static artshop.server.Http.Raw;
import static artshop.server.Http.Req;
import static artshop.server.Http.str;

public class ShopServer {

    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segs;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segs = pattern.substring(1).split("/");
            this.handler = handler;
        }
    }

    final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public ShopServer(String seedPath) throws IOException {
        store = new Store(seedPath);
        Accounts.register(this, store);
        Catalog.register(this, store);
        Orders.register(this, store);
    }

    void on(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern, h));
    }

    /** Starts on 127.0.0.1 (port 0 = a free port) and returns the base address, e.g. http://127.0.0.1:41234. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
            http = null;
        }
    }

    /** Test helper: starts a server from the default seed on a free port. */
    public static ShopServer startForTest() throws IOException {
        ShopServer s = new ShopServer(DEFAULT_SEED);
        s.start(0);
        return s;
    }

    // ---- test-only hooks (also over HTTP under /_test/ when main is given --test-hooks, all but
    // markChargePaid: only a test's own call pays a charge)

    /** The last SMS code sent to a phone (the server also logs every code it sends), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            JsonObject c = store.smsCodes.get(phone);
            return c == null ? null : str(c, "code");
        }
    }

    /** Billing: marks a charge paid (by charge id, or the newest charge of an order / merged order id) and applies it. */
    public void markChargePaid(String chargeOrPayId) {
        synchronized (store) {
            Orders.markPaid(store, chargeOrPayId);
        }
    }

    /** The seller ships a paid order: a shipment with carrier code and waybill number. */
    public void shipOrder(String orderId, String carrier, String number) {
        synchronized (store) {
            Orders.ship(store, orderId, carrier, number);
        }
    }

    /** The buyer received a shipped order. */
    public void completeOrder(String orderId) {
        synchronized (store) {
            Orders.complete(store, orderId);
        }
    }

    /** Life of tokens issued from now on (the client re-authenticates after a 401). */
    public void setTokenTtlSeconds(long seconds) {
        synchronized (store) {
            store.tokenTtlMillis = seconds * 1000;
        }
    }

    /** The pictures a user registered (POST /v1/pictures), oldest first; copies. */
    public List<JsonObject> picturesOf(int userId) {
        synchronized (store) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : store.pictures.values()) {
                if (p.get("user_id").getAsInt() == userId) {
                    out.add(p.deepCopy());
                }
            }
            return out;
        }
    }

    /** A new release goes up: the update record the app checks (version code, notes, apk address, forced). */
    public void publishRelease(int versionCode, String versionName, String desc, String url, boolean force) {
        synchronized (store) {
            store.seed.add("app_update", Http.obj("version_code", versionCode, "version_name", versionName,
                    "desc", desc, "url", url, "force", force));
        }
    }

    /** The user a push device id is registered for (POST /v1/devices), or null. */
    public Integer deviceOwner(String deviceId) {
        synchronized (store) {
            JsonObject d = store.devices.get(deviceId);
            return d == null ? null : d.get("user_id").getAsInt();
        }
    }

    /** The feedback received (POST /api/user/feedback), oldest first; copies. */
    public List<JsonObject> feedback() {
        synchronized (store) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : store.feedback) {
                out.add(f.deepCopy());
            }
            return out;
        }
    }

    private void testHooks() {
        on("GET", "/_test/sms", r -> new JsonPrimitive(String.valueOf(lastSmsCode(r.q("phone")))));
        on("POST", "/_test/ship", r -> {
            Orders.ship(store, r.q("order_id"), r.q("type"), r.q("number"));
            return Http.ok();
        });
        on("POST", "/_test/complete", r -> {
            Orders.complete(store, r.q("order_id"));
            return Http.ok();
        });
        on("POST", "/_test/release", r -> {
            publishRelease(Integer.parseInt(r.q("version_code")), r.q("version_name"), r.q("desc"), r.q("url"),
                    Boolean.parseBoolean(r.q("force")));
            return Http.ok();
        });
    }

    // ---- dispatch

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req(ex);
            Object result;
            synchronized (store) {
                result = dispatch(r);
            }
            if (result instanceof Raw) {
                out = ((Raw) result).bytes;
                type = ((Raw) result).type;
            } else {
                out = Http.GSON.toJson(absolute(((JsonElement) result).deepCopy(), r.base)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.status;
            out = e.getMessage().getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = "server error".getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(Req r) throws Exception {
        String[] segs = r.path.substring(1).split("/");
        Route best = null;
        int bestLiterals = -1;
        boolean pathKnown = false;
        for (Route rt : routes) {
            if (rt.segs.length != segs.length) {
                continue;
            }
            int literals = 0;
            boolean match = true;
            for (int i = 0; i < segs.length && match; i++) {
                if (rt.segs[i].startsWith("{")) {
                    continue;
                }
                match = rt.segs[i].equals(segs[i]);
                literals++;
            }
            if (!match) {
                continue;
            }
            pathKnown = true;
            if (rt.method.equals(r.method) && literals > bestLiterals) {
                best = rt;
                bestLiterals = literals;
            }
        }
        if (best == null) {
            throw pathKnown ? new ApiError(405, "method not allowed") : Http.notFound();
        }
        for (int i = 0; i < segs.length; i++) {
            if (best.segs[i].startsWith("{")) {
                r.vars.put(best.segs[i].substring(1, best.segs[i].length() - 1), Http.dec(segs[i]));
            }
        }
        return best.handler.handle(r);
    }

    /** Stored picture paths (/img/..., /uploads/...) go out as absolute addresses on the host the client used. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(absolute(en.getValue(), base));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i), base));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/img/") || s.startsWith("/uploads/")) {
                return new JsonPrimitive(base + s);
            }
        }
        return e;
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        String seed = DEFAULT_SEED;
        boolean hooks = false;
        for (String a : args) {
            if ("--test-hooks".equals(a)) {
                hooks = true;
            } else if (a.matches("\\d+")) {
                port = Integer.parseInt(a);
            } else {
                seed = a;
            }
        }
        ShopServer s = new ShopServer(seed);
        if (hooks) {
            s.testHooks();
        }
        System.out.println("artshop stand-in server at " + s.start(port) + (hooks ? " (test hooks on /_test/)" : ""));
    }
}
