/*
 * A small working replacement for the app's API server, for development and tests (the real one
 * can't be had). It listens on 127.0.0.1 (port 18765, as R.string.data_service_base names), answers
 * every path DataService posts to from an in-memory store loaded from seed.json, and serves the
 * images and pages its answers point at over GET.
 *
 * Run on its own:  ApiServer [port]
 * In a test:       ApiServer server = ApiServer.start(18765); ... ApiServer.lastCaptcha(phone);
 *                  server.reset(); ... server.stop();
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes each request by its path: a GET goes to serveGet, which serves a stored image or builds
 * an HTML page from a store row, and anything else must be a POST to a registered route. The
 * query's form fields, the body's form fields and the lower-cased headers of that POST become a
 * Call. Handlers and GET reads run under the server's lock, so only one request touches the store
 * at a time. reset swaps in a fresh store built from the same seed text.
 */
public final class ApiServer {

    public static final int DEFAULT_PORT = 18765;

    /** One endpoint: reads the call, answers the envelope, or throws ApiError. */
    interface Handler {
        JsonObject handle(Call call);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static volatile ApiServer current;

    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Handler> routes = new HashMap<>();
    private final String seedText;
    private final String base;
    private Store store;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        seedText = readSeed();
        if (System.getProperty("java.awt.headless") == null) {
            // the placeholder pictures are drawn off screen
            System.setProperty("java.awt.headless", "true");
        }
        store = new Store(seedText, base);
        UserHandlers.register(routes);
        CircleHandlers.register(routes);
        StudyHandlers.register(routes);
        ServiceHandlers.register(routes);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
    }

    /** Starts a server with a fresh store from the seed; port 0 picks a free port. */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        current = server;
        return server;
    }

    public static ApiServer start() throws IOException {
        return start(DEFAULT_PORT);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        if (current == this) {
            current = null;
        }
    }

    /** Throws away everything written since the start: the store is the seed again. */
    public synchronized void reset() {
        store = new Store(seedText, base);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/" */
    public String baseUrl() {
        return base;
    }

    /** The captcha this server last issued to the phone and that is not used yet, or null. */
    public synchronized String captchaFor(String phone) {
        return store.captchas.get(phone);
    }

    /** captchaFor on the server started last. */
    public static String lastCaptcha(String phone) {
        ApiServer server = current;
        return server == null ? null : server.captchaFor(phone);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("[stub-server] listening on " + server.baseUrl());
    }

    private static String readSeed() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/seed.json")) {
            if (in != null) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        }
        return new String(Files.readAllBytes(Paths.get("stubs/server/resources/seed.json")), StandardCharsets.UTF_8);
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod())) {
                serveGet(exchange, path);
                return;
            }
            Handler handler = routes.get(path.substring(1));
            if (handler == null || !"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 404, "text/plain;charset=utf-8", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            // Body fields are put last, so a name given in both the query and the body keeps the
            // body's value.
            params.putAll(form(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
            }
            JsonObject answer;
            // The lock also guards reset, so a handler never sees the store replaced partway
            // through. An ApiError becomes a result-code envelope that is still sent with HTTP
            // 200, while any other RuntimeException ends in a 500 text reply.
            synchronized (this) {
                try {
                    answer = handler.handle(new Call(store, params, headers));
                } catch (ApiError e) {
                    answer = Call.failure(e);
                }
            }
            send(exchange, 200, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain;charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** files/<name>: an image kept by the store; page/<kind>/<id>: a question, a rule or an article. */
    private void serveGet(HttpExchange exchange, String path) throws IOException {
        byte[] body = null;
        String type = "text/html;charset=utf-8";
        synchronized (this) {
            if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                body = store.files.get(name);
                type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
            } else if (path.startsWith("/page/")) {
                String[] part = path.split("/");
                String html = part.length == 4 ? page(part[2], part[3]) : null;
                body = html == null ? null : html.getBytes(StandardCharsets.UTF_8);
            }
        }
        if (body == null) {
            send(exchange, 404, "text/plain;charset=utf-8", ("not found " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, body);
        }
    }

    private String page(String kind, String id) {
        int n;
        try {
            n = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return null;
        }
        JsonObject row;
        switch (kind) {
            case "question":
                row = store.get("questions", n);
                return row == null ? null : html("第" + n + "题", Store.s(row, "content"));
            case "readquestion":
                row = store.get("readQuestions", n);
                return row == null ? null : html("阅读题", Store.s(row, "content"));
            case "rule":
                row = store.get("reads", n);
                return row == null ? null : html("《" + Store.s(row, "name") + "》阅读规则", Store.s(row, "rule"));
            case "article":
                row = store.get("articles", n);
                return row == null ? null : html(Store.s(row, "title"), Store.s(row, "body"));
            default:
                return null;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + escape(title) + "</title></head>"
                + "<body><h3>" + escape(title) + "</h3><p>" + escape(body) + "</p></body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
