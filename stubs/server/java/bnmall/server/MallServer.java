// Part of the stand-in for the mall server (stubs/server): HTTP core (paths, XRequest/XResponse envelope, shths MD5, session cookie, dispatch table).
package bnmall.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the mall's server: answers the app's POST intf-... calls under any path prefix, the captcha image,
 * generated images and the APK/PDF downloads, with all state in memory.
 */
public final class MallServer {
    static final String COOKIE = "MALLSID";
    static final String MD5_HEADER = "shths";
    static final String API_PREFIX = "/los/";

    private final HttpServer http;
    private final ExecutorService pool;
    final MallState state;
    final Map<String, Handler> routes = new HashMap<>();
    /** How many requests each path's last segment has been answered, for tests to wait on. */
    private final Map<String, Integer> served = new HashMap<>();

    private MallServer(HttpServer http, MallState state) {
        this.http = http;
        this.state = state;
        AuthHandlers.register(routes);
        UserHandlers.register(routes);
        StoreHandlers.register(routes);
        GoodsHandlers.register(routes);
        CartHandlers.register(routes);
        ScanCartHandlers.register(routes);
        OrderHandlers.register(routes);
        CardHandlers.register(routes);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static MallServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        MallServer server = new MallServer(http, new MallState());
        http.start();
        System.out.println("[mall-server] listening at " + server.baseUrl());
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** API base URL, ending in "/" (any other prefix works too: paths are matched on their last segment). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API_PREFIX;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last one-time code "sent" to this mobile, or null. */
    public String lastOtp(String mobile) {
        synchronized (state) {
            return state.lastOtpByPhone.get(mobile);
        }
    }

    /** How many requests to this interface (or file, by its last path segment) have been answered. */
    public int served(String name) {
        synchronized (state) {
            return served.getOrDefault(name, 0);
        }
    }

    /** The code drawn in the last captcha image served, or null. */
    public String lastCaptcha() {
        synchronized (state) {
            return state.lastCaptcha;
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int slash = path.lastIndexOf('/');
            String last = path.substring(slash + 1);
            String method = ex.getRequestMethod();
            if ("GET".equals(method) || FileHandlers.CAPTCHA.equals(last)) {
                FileHandlers.serve(this, ex, path, last);
            } else if ("POST".equals(method) && last.startsWith("intf-")) {
                api(ex, last, path.substring(0, slash + 1));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
            }
            synchronized (state) {
                served.merge(last, 1, Integer::sum);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String last, String prefix) throws IOException {
        byte[] raw = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, byte[]> files = new HashMap<>();
        JsonNode body;
        byte[] out;
        MallState.Session session = null;
        try {
            if (type.startsWith("multipart/form-data")) {
                body = Multipart.parse(raw, type, files);
            } else {
                checkMd5(raw, ex.getRequestHeaders().getFirst(MD5_HEADER));
                body = parse(raw);
            }
            JsonNode rd = body.path("reqData");
            String token = text(body, rd, "accessToken");
            synchronized (state) {
                session = state.session(cookie(ex), text(body, rd, "_deviceId"));
                Call c = new Call(state, session, body, token, "http://" + host(ex), prefix, files);
                Handler h = routes.get(last);
                if (h == null) {
                    throw new ApiError("interface.not.exist", "接口不存在：" + last);
                }
                JsonNode model = h.handle(c);
                out = Json.envelope("000000", "成功", model == null ? Json.obj() : model);
            }
        } catch (ApiError e) {
            out = Json.envelope(e.code, e.getMessage(), null);
            System.out.println("[mall-server] " + last + " -> " + e.code + " " + e.getMessage());
        }
        send(ex, 200, "application/json;charset=UTF-8", out, session);
    }

    private static void checkMd5(byte[] raw, String sign) throws ApiError {
        if (sign == null || !sign.equalsIgnoreCase(Json.md5Hex(raw))) {
            throw new ApiError("decrypt.error", "报文校验失败");
        }
    }

    private static JsonNode parse(byte[] raw) throws ApiError {
        try {
            JsonNode n = Json.M.readTree(raw);
            if (n instanceof ObjectNode) {
                return n;
            }
        } catch (IOException e) {
            // answered below
        }
        throw new ApiError("inputParam.error", "请求报文格式错误");
    }

    private static String text(JsonNode body, JsonNode reqData, String field) {
        String v = Json.text(body, field);
        return v.isEmpty() ? (Json.text(reqData, field).isEmpty() ? null : Json.text(reqData, field)) : v;
    }

    static String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return h != null ? h : ex.getLocalAddress().getHostString() + ":" + ex.getLocalAddress().getPort();
    }

    static String cookie(HttpExchange ex) {
        String all = ex.getRequestHeaders().getFirst("Cookie");
        if (all != null) {
            for (String part : all.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && COOKIE.equals(kv[0])) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes, MallState.Session session) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set(MD5_HEADER, Json.md5Hex(bytes));
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        if (session != null && !session.id.equals(cookie(ex))) {
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + session.id + "; Path=/; HttpOnly");
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
