// Stand-in for the app's REST server (AppConfig.apiEndpoint): a JDK HttpServer on 127.0.0.1 that answers
// every InseeServices endpoint under /api/ from an in-memory Store loaded from seed.json, and serves the
// placeholder images (/images/) and documents (/documents/) whose URLs its JSON gives.
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    /** One endpoint handler; it returns the whole reply object or throws Http.ApiError. */
    public interface Handler {
        JsonObject handle(Http.Call call) throws Exception;
    }

    /** The route table the *Api classes fill: path patterns are relative to /api/. */
    public static final class Routes {
        private final List<Object[]> list = new ArrayList<>();

        public void get(String path, Handler h) {
            add("GET", path, null, h);
        }

        public void post(String path, Handler h) {
            add("POST", path, null, h);
        }

        /** A GET told apart by its action query parameter (the locale endpoint). */
        public void getAction(String path, String action, Handler h) {
            add("GET", path, action, h);
        }

        public void add(String method, String path, String action, Handler h) {
            list.add(new Object[]{method, Pattern.compile(path), action, h});
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Path imagesDir;
    private final Routes routes = new Routes();
    private volatile boolean verbose;

    private StubServer(int port, Path seed) throws IOException {
        store = new Store(seed);
        imagesDir = seed.toAbsolutePath().getParent().resolve("images");
        AuthApi.routes(routes);
        HomeApi.routes(routes);
        SalesApi.routes(routes);
        DeliveryApi.routes(routes);
        ReportApi.routes(routes);
        NotificationApi.routes(routes);
        VehicleApi.routes(routes);
        SupportApi.routes(routes);
        ProfileApi.routes(routes);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) with the seed at stubs/server/seed.json. */
    public static StubServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_SEED));
    }

    public static StubServer start(int port, Path seed) throws IOException {
        return new StubServer(port, seed);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Reloads the seed, ends all sessions and drops everything created since the start. */
    public void reset() throws IOException {
        synchronized (store) {
            store.reset();
        }
    }

    public Store store() {
        return store;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = Http.readAll(ex.getRequestBody());
            if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
            if (path.startsWith("/api/")) {
                api(ex, path.substring("/api/".length()), body);
            } else if (path.startsWith("/images/avatars/")) {
                Store.Avatar a;
                synchronized (store) {
                    a = store.avatars().get(path.substring("/images/avatars/".length()).toLowerCase());
                }
                if (a == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, a.contentType, a.bytes);
            } else if (path.startsWith("/images/") && !path.contains("..")) {
                Path file = imagesDir.resolve(path.substring("/images/".length()));
                if (Files.isRegularFile(file)) send(ex, 200, "image/png", Files.readAllBytes(file));
                else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/documents/")) {
                byte[] pdf;
                synchronized (store) {
                    pdf = ReportApi.document(store, path.substring("/documents/".length()));
                }
                if (pdf == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/pdf", pdf);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, Http.error(500, "Server error: " + e, null));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String sub, byte[] body) throws IOException {
        String action = null;
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            Matcher m = Pattern.compile("(?:^|&)action=([^&]*)").matcher(query);
            if (m.find()) action = java.net.URLDecoder.decode(m.group(1), StandardCharsets.UTF_8);
        }
        for (Object[] r : routes.list) {
            Matcher m = ((Pattern) r[1]).matcher(sub);
            if (!r[0].equals(ex.getRequestMethod()) || !m.matches()) continue;
            if (r[2] != null && !r[2].equals(action)) continue;
            JsonObject reply;
            synchronized (store) {
                Http.Call call = new Http.Call(ex, sub, m, store, body);
                try {
                    checkVersion(call, sub);
                    reply = ((Handler) r[3]).handle(call);
                } catch (Http.ApiError e) {
                    reply = Http.error(e.code, e.getMessage(), e.data);
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = Http.error(500, "Server error: " + e, null);
                }
            }
            sendJson(ex, 200, reply);
            return;
        }
        sendJson(ex, 404, Http.error(Http.NOT_FOUND, "No such endpoint: " + ex.getRequestMethod() + " /api/" + sub, null));
    }

    /** Code 204 (update the app) for every endpoint but the texts when the version header is below app.min_version. */
    private void checkVersion(Http.Call call, String sub) {
        String version = call.header("version");
        String min = Json.str(Json.objAt(store.seed(), "app"), "min_version");
        if (version == null || min == null || sub.equals("custom-langs")) return;
        if (compareVersions(version, min) < 0) {
            throw new Http.ApiError(Http.UPDATE_APP, call.msg("A new version of the app is required. Please update to continue.",
                    "Vui lòng cập nhật ứng dụng lên phiên bản mới để tiếp tục sử dụng."));
        }
    }

    /** Compares dotted versions numerically: "2.4" < "2.10". */
    public static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOr(x[i]) : 0, q = i < y.length ? parseIntOr(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parseIntOr(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject reply) throws IOException {
        send(ex, status, "application/json; charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Runs the server alone: java stubserver.StubServer [port (8080)] [seed (stubs/server/seed.json)]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port, Paths.get(args.length > 1 ? args[1] : DEFAULT_SEED));
        s.setVerbose(true);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }
}
