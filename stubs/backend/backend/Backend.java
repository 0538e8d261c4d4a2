package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the product's backend (main API host and IM host), which is not available here.
 * A small working HTTP server (JDK com.sun.net.httpserver) with in-memory state, for the tests and
 * the start. It speaks the app's protocol: form-encoded POSTs to "path/Action", parameters signed
 * by the app (sign = md5 of the sorted "k=v&..." plus the placeholder salt), the login token in the
 * "device" parameter, answers in the envelope {status, info, data} with status 1 = success.
 *
 * Routing: each area registers its actions with route(action, handler); a handler returns the
 * data or throws Fail with the message the app shows. Handlers run one at a time (synchronized).
 * Areas: Accounts (register, login, codes, password reset, user info, wallet index, order counts,
 * linked accounts, logout); Areas (area tree for the city table, home popup); Uploads (multipart
 * files, kept and served back); Merchant; Articles; later areas add their own class and routes the
 * same way.
 * Start with Backend.start() on a free localhost port; point ApiConfig host and imhost at url().
 */
public class Backend {
    public static final String SIGN_SALT = "YOUR_SIGN_SALT";

    public interface Handler {
        Object handle(Call call);
    }

    /** A refusal: the envelope gets status 0 and this message as info. */
    public static class Fail extends RuntimeException {
        public Fail(String message) {
            super(message);
        }
    }

    /** One request: its action and parameters (sign removed). */
    public class Call {
        public final String action;
        public final Map<String, String> params;
        /** File parts of a multipart request, by field name. */
        public final Map<String, byte[]> files = new HashMap<>();

        Call(String action, Map<String, String> params) {
            this.action = action;
            this.params = params;
        }

        public String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        /** A parameter the action can't do without. */
        public String need(String key, String message) {
            String value = get(key);
            if (value.isEmpty()) throw new Fail(message);
            return value;
        }

        /** The logged-in user of this request (by its "device" token). */
        public Accounts.User user() {
            if (get("device").isEmpty()) throw new Fail("请登录");
            Accounts.User user = accounts.byToken(get("device"));
            if (user == null) throw new Fail("用户无效或已禁用");
            return user;
        }
    }

    public final Gson gson = new Gson();
    public final Map<String, Handler> routes = new HashMap<>();
    public final Accounts accounts = new Accounts(this);
    public final Areas areas = new Areas(this);
    public final Wallet wallet = new Wallet(this);
    public final Mall mall = new Mall(this);
    public final Uploads uploads = new Uploads(this);
    public final Merchant merchant = new Merchant(this);
    public final Articles articles = new Articles(this);
    public final Im im = new Im(this);
    public final Groups groups = new Groups(this);
    public final ImSettings imSettings = new ImSettings(this);
    public final RedPackets redPackets = new RedPackets(this);
    public final Fans fans = new Fans(this);
    private HttpServer server;
    private ExecutorService executor;

    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.executor = Executors.newCachedThreadPool();
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        return backend;
    }

    /** Runs on its own until killed; prints its base URL. */
    public static void main(String[] args) throws IOException {
        System.out.println(start().url());
    }

    /** Base URL for ApiConfig host and imhost, e.g. http://127.0.0.1:41234/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public void route(String action, Handler handler) {
        routes.put(action, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = new TreeMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        byte[] request = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> files = new HashMap<>();
        if (contentType != null && contentType.startsWith("multipart/")) Uploads.parse(contentType, request, params, files);
        else parse(new String(request, StandardCharsets.UTF_8), params);
        byte[] body = uploads.files.get(action);
        if (body != null) {
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        } else {
            JsonObject envelope;
            synchronized (this) {
                envelope = answer(action, params, files);
            }
            body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String action, Map<String, String> params, Map<String, byte[]> files) {
        JsonObject envelope = new JsonObject();
        try {
            Handler handler = routes.get(action);
            if (handler == null) throw new Fail("接口不存在：" + action);
            String sign = params.remove("sign");
            if (!action.startsWith("stub/") && !sign(params).equals(sign)) throw new Fail("签名错误");
            Call call = new Call(action, params);
            call.files.putAll(files);
            Object data = handler.handle(call);
            envelope.addProperty("status", 1);
            envelope.addProperty("info", "");
            envelope.add("data", gson.toJsonTree(data));
        } catch (Fail fail) {
            envelope.addProperty("status", 0);
            envelope.addProperty("info", fail.getMessage());
        }
        return envelope;
    }

    /** The app's signature over the sorted parameters. */
    public static String sign(Map<String, String> sorted) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(sorted).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return md5(sb.append(SIGN_SALT).toString());
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
