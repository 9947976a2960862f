/*
 * Stand-in for the freight app's backend, which can't be had: a small HTTP server on the JDK's
 * com.sun.net.httpserver with Gson for JSON. It keeps users, orders, cards, coupons, messages and
 * money in memory (Store), reads its fixed data (regions, stations, goods types, trucks, rates)
 * from stubs/server/data (system property "server.data" overrides), and computes every answer
 * from the request and its state.
 *
 * Request shapes (as the app's HttpHelper sends them): parameters in the query string (and in the
 * multipart parts of uploads); /cgi-bin/x and /order/x need a live access_token (else
 * HTTP 401, which logs the app out); /public/x and /cost/x need none. Replies are
 * {status: 0 for success, message, data}. Uploaded files are kept by name only: the app shows its
 * pictures from other hosts, never from here.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class FreightServer {

    /** One endpoint: gets the parsed request, returns the whole reply or throws Fail. */
    interface Action {
        Map<String, Object> run(Request r);
    }

    /** A refused request: answered as {status, message} with HTTP 200. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final int requestedPort;
    private final Data data;
    private final Store store;
    private final Map<String, Action> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    public FreightServer(int port) {
        this.requestedPort = port;
        this.data = Data.load(System.getProperty("server.data", "stubs/server/data"));
        this.store = new Store(data);
        AccountHandlers.register(this);
        OrderingHandlers.register(this);
        OrderHandlers.register(this);
        DriverHandlers.register(this);
        MiscHandlers.register(this);
    }

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    // ---- for tests ----

    public Store store() {
        return store;
    }

    /** The last SMS code sent to this mobile, or null. */
    public String lastCode(String mobile) {
        synchronized (store) {
            return store.lastCode(mobile);
        }
    }

    /** Plays the payment provider's notification: the order becomes paid. */
    public boolean markPaid(int orderId) {
        synchronized (store) {
            return store.markPaid(orderId);
        }
    }

    /** Plays the consignment station: uploads the signed receipt of a completed order. */
    public boolean uploadReceipt(int orderId) {
        synchronized (store) {
            return store.uploadReceipt(orderId);
        }
    }

    /** Overrides android_version_code in get_config (e.g. above the app's, to offer an update). */
    public void setVersionCode(int versionCode) {
        synchronized (store) {
            store.versionCode = String.valueOf(versionCode);
        }
    }

    // ---- routing ----

    /** Keys: "public/x", "cgi-bin/x", "cgi-bin/x/y", "cost/x". /order/x shares the cgi-bin table. */
    void route(String key, Action action) {
        routes.put(key, action);
    }

    Data data() {
        return data;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String key = path.replaceAll("^/+|/+$", "");
            if (key.startsWith("order/")) {
                key = "cgi-bin/" + key.substring("order/".length());
            }
            Action action = routes.get(key);
            if (action == null) {
                send(ex, 404, obj("status", 404, "message", "no such endpoint: " + path));
                return;
            }
            Request r = Request.parse(ex);
            Map<String, Object> reply;
            synchronized (store) {
                if (key.startsWith("cgi-bin/")) {
                    r.user = store.userByToken(r.str("access_token"));
                    if (r.user == null) {
                        System.out.println("[server] 401 " + path);
                        send(ex, 401, obj("status", 401, "message", "登陆已过期,请重新登陆!"));
                        return;
                    }
                }
                try {
                    reply = action.run(r);
                } catch (Fail f) {
                    reply = obj("status", f.status, "message", f.getMessage());
                }
            }
            System.out.println("[server] " + ex.getRequestMethod() + " " + path + " -> " + reply.get("status"));
            send(ex, 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, obj("status", 500, "message", "server error: " + e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- reply helpers shared by the handler classes ----

    /** A JSON object from key/value pairs, in order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return ok("成功", data);
    }

    static Map<String, Object> ok(String message, Object data) {
        return obj("status", 0, "message", message, "data", data);
    }

    static Fail fail(String message) {
        return new Fail(1, message);
    }

    /** One page of a list as {next_page, result}; next_page is the following page number, 0 on the last. */
    static <T> Map<String, Object> page(List<T> all, int pageNum, int size, Function<T, Object> row) {
        int from = Math.max(0, pageNum) * size;
        List<Object> result = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            result.add(row.apply(all.get(i)));
        }
        int next = from + size < all.size() ? pageNum + 1 : 0;
        return obj("next_page", next, "result", result);
    }
}
