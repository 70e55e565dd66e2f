// Stands in for the app's backend (the parking operator's server behind http.ApiService, which can't be had):
// a plain JDK HTTP server on 127.0.0.1 and a free port that answers the onet-pda/ routes from an in-memory store
// seeded from stubs/server/seed.json, keeps uploaded objects under /oss/, and settles orders when a QR pay link
// under /pay/ is requested (what the customer's phone would do), queuing the push the app then receives.
package com.bravarex.stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {

    /** The data file the store is seeded from, relative to the project root (the working directory of runs and tests). */
    static final Path SEED = Paths.get("stubs/server/seed.json");

    interface Route {
        Map<String, Object> handle(Call c) throws IOException;
    }

    /** One request: the caller (by its authKey), the body, its "parameter" object and the raw bytes. */
    static final class Call {
        final Store.User user;
        final String key, contentType;
        final JsonObject body, p;
        final byte[] raw;

        Call(Store.User user, String key, String contentType, JsonObject body, byte[] raw) {
            this.user = user;
            this.key = key;
            this.contentType = contentType;
            this.body = body;
            this.p = Json.obj(body, "parameter");
            this.raw = raw;
        }

        int current() {
            return Math.max(1, Json.num(body, "current", 1));
        }

        int size() {
            return Math.max(1, Json.num(body, "size", 10));
        }
    }

    private final HttpServer http;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        store = new Store(baseUrl(), SEED);
        SessionRoutes.register(this, store);
        ParkingRoutes.register(this, store);
        MoneyRoutes.register(this, store);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with a freshly seeded store on 127.0.0.1 and a free port. */
    public static StubServer start() throws IOException {
        return new StubServer();
    }

    /** "http://127.0.0.1:&lt;port&gt;/": the app's "baseUrl" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The app's "ossUrl" setting: uploads are PUT here + object name and served back by GET. */
    public String ossUrl() {
        return baseUrl() + "oss/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The push messages queued since the last call (JSON as the push service hands them to MyReceiver), oldest first. */
    public List<String> takePushes() {
        List<String> out = new ArrayList<>();
        for (String s; (s = store.pushes.poll()) != null; ) {
            out.add(s);
        }
        return out;
    }

    /** The pay link of the QR code answered last; requesting it (GET) pays as the customer's phone would. */
    public String lastPayLink() {
        synchronized (store) {
            return store.lastPayLink;
        }
    }

    /** Ends every session: the next call with an issued key is answered 1002. */
    public void expireSessions() {
        synchronized (store) {
            store.keys.clear();
        }
    }

    /** The latest record of a plate (by entry time) as the app reads it (id, ccbh, cwbh, rwsj, lwsj, ddje, zfje, qkje...), or null. */
    public JsonObject record(String hphm) {
        synchronized (store) {
            return store.recs.stream().filter(r -> r.hphm.equals(hphm))
                    .max(Comparator.comparingLong((Store.Rec r) -> r.rwsj).thenComparingLong(r -> r.id))
                    .map(r -> Json.GSON.toJsonTree(store.recordJson(r)).getAsJsonObject()).orElse(null);
        }
    }

    /** The photo URLs of the latest record of a plate, in the order they were kept. */
    public List<String> photos(String hphm) {
        synchronized (store) {
            return store.recs.stream().filter(r -> r.hphm.equals(hphm)).reduce((a, b) -> b)
                    .map(r -> r.media.stream().map(m -> m[2]).collect(java.util.stream.Collectors.toList())).orElse(new ArrayList<>());
        }
    }

    /**
     * What the app sent to routes that only save: "operation" (pdaOperation), "pushRecord", "alarm",
     * "authentication", "illegalParking", "inspectLog", "inventoryCheck", "logFile" ({name, size, url}).
     */
    public List<JsonObject> saved(String kind) {
        synchronized (store) {
            return new ArrayList<>(store.saved(kind));
        }
    }

    /** Changes the content (csnr2) of a seeded setting, e.g. setting("118", "{\"inImage\":\"2\"}"). */
    public void setting(String sbm, String csnr2) {
        synchronized (store) {
            store.seed.getAsJsonObject("settings").getAsJsonObject(sbm).addProperty("csnr2", csnr2);
        }
    }

    /** The bytes stored under an object name (PUT /oss/&lt;name&gt;), or null. */
    public byte[] object(String name) {
        synchronized (store) {
            return store.objects.get(name);
        }
    }

    void on(String path, Route r) {
        routes.put("onet-pda/" + path, r);
    }

    void onFull(String path, Route r) {
        routes.put(path, r);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            byte[] raw = ex.getRequestBody().readAllBytes();
            synchronized (store) {
                if (path.startsWith("oss/")) {
                    oss(ex, path.substring(4), raw);
                } else if (path.startsWith("pay/")) {
                    payLink(ex, path.substring(4));
                } else {
                    api(ex, path, raw);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace(); // shows in the test output instead of a silently dropped connection
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void oss(HttpExchange ex, String name, byte[] raw) throws IOException {
        if ("PUT".equals(ex.getRequestMethod())) {
            store.objects.put(name, raw);
            send(ex, 200, "text/plain", new byte[0]);
        } else if (store.objects.containsKey(name)) {
            String type = URLConnection.guessContentTypeFromName(name);
            send(ex, 200, type == null ? "application/octet-stream" : type, store.objects.get(name));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void payLink(HttpExchange ex, String id) throws IOException {
        Store.Payment p = id.matches("\\d+") ? store.payment(Long.parseLong(id)) : null;
        String text;
        if (p == null) {
            text = "支付单不存在";
        } else if (p.paid) {
            text = "该订单已支付";
        } else {
            text = "支付成功 ￥" + String.format("%.2f", store.settle(p, Store.now(), true) / 100.0);
        }
        send(ex, p == null ? 404 : 200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private void api(HttpExchange ex, String path, byte[] raw) throws IOException {
        Route route = routes.get(path);
        Map<String, Object> reply;
        if (route == null) {
            reply = Json.fail(404, "no such route: " + path);
        } else {
            String key = ex.getRequestHeaders().getFirst("authKey");
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject body = type != null && type.contains("multipart") ? new JsonObject()
                    : Json.parse(new String(raw, StandardCharsets.UTF_8));
            Store.User user = store.user(key);
            // The operation log also takes the login (type 5) and the expired session's exit (type 4).
            boolean open = path.equals("onet-pda/login/passwordLogin") || path.equals("onet-pda/inform/pdaOperation");
            reply = user == null && !open ? Json.fail(1002, "登录已失效，请重新登录")
                    : route.handle(new Call(user, key, type, body, raw));
        }
        send(ex, route == null ? 404 : 200, "application/json; charset=utf-8",
                Json.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
