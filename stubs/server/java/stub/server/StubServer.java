/*
 * Stand-in for the app's backend API, its DNS-over-HTTPS host list and the reachability probe
 * targets: a small HTTPS server on 127.0.0.1 with real in-memory state. It checks each request's
 * sign the way com.zq.qf.biz.api.ServiceApi builds it (and decrypts the AES-wrapped install
 * request) with the values of stubs/server/zouqi.properties, the setting the native-library
 * stand-in hands to the app. Each part of the app adds its endpoints in a class of its own,
 * registered in PARTS.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.function.Consumer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    /** Each part of the app registers its endpoints here. */
    static final List<Consumer<StubServer>> PARTS = Arrays.asList(
            CoreEndpoints::register,
            AccountEndpoints::register,
            WebEndpoints::register,
            AdEndpoints::register,
            AccelEndpoints::register,
            VipEndpoints::register
    );

    /** Folder of the stand-in's files (certificate, settings, static pages). */
    public static final File HOME = new File(System.getProperty("stub.server.home", "stubs/server"));

    public interface Endpoint {
        /** Returns the reply: a String is sent as it is, anything else as JSON. */
        Object handle(Request request) throws Exception;
    }

    public static class Request {
        public final String method;
        public final String path;
        /** Query, form and JSON-body parameters together (the decrypted ones for an AES request). */
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }

        public String get(String key) {
            return params.get(key);
        }
    }

    public static final Gson GSON = new Gson();

    public final Properties zouqi = new Properties();
    /** Every request path the server answered, in order (tests read it). */
    public final List<String> log = new ArrayList<>();
    /** Parts keep their state here under their own key. */
    public final Map<String, Object> parts = new HashMap<>();

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Boolean> signed = new HashMap<>();
    private HttpsServer https;
    private HttpServer http;

    public static StubServer start() throws Exception {
        StubServer server = new StubServer();
        server.open();
        for (Consumer<StubServer> part : PARTS) {
            part.accept(server);
        }
        return server;
    }

    private StubServer() throws IOException {
        try (InputStream in = new FileInputStream(new File(HOME, "zouqi.properties"))) {
            zouqi.load(in);
        }
    }

    /** An endpoint whose request must carry a valid sign. */
    public void signed(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        signed.put(path, true);
    }

    /** An endpoint that takes any request. */
    public void open(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        signed.put(path, false);
    }

    private void open() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(HOME, "stub-server.p12"))) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::serve);
        https.start();
        // Plain HTTP: the JVM's http.proxyHost points the app's http:// probes here.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> reply(exchange, 200, "ok"));
        http.start();
    }

    public int port() {
        return https.getAddress().getPort();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    /** The API host as the app writes it after "https://". */
    public String host() {
        return "127.0.0.1:" + port();
    }

    public void stop() {
        https.stop(0);
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            synchronized (log) {
                log.add(path);
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                File file = new File(new File(HOME, "www"), path);
                if (path.equals("/")) {
                    reply(exchange, 200, "ok");
                } else if (file.isFile() && !path.contains("..")) {
                    byte[] bytes = Files.readAllBytes(file.toPath());
                    reply(exchange, 200, bytes, path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8");
                } else {
                    reply(exchange, 404, "not found");
                }
                return;
            }
            Map<String, String> params = readParams(exchange);
            if (signed.get(path)) {
                if (!signOk(params)) {
                    reply(exchange, 200, GSON.toJson(code(403, "签名错误")));
                    return;
                }
                if (params.containsKey("s") && params.size() == 2) {
                    params = GSON.fromJson(aes(Cipher.DECRYPT_MODE, params.get("s"), zouqi.getProperty("zouqi.param")),
                            new TypeToken<Map<String, String>>() { }.getType());
                }
            }
            Object result;
            synchronized (this) {
                result = endpoint.handle(new Request(exchange.getRequestMethod(), path, params));
            }
            reply(exchange, 200, result instanceof String ? (String) result : GSON.toJson(result));
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, String.valueOf(e));
        }
    }

    private Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        String text = body.toString(StandardCharsets.UTF_8);
        if (text.trim().startsWith("{")) {
            JsonObject json = GSON.fromJson(text, JsonObject.class);
            json.entrySet().forEach(e -> params.put(e.getKey(),
                    e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        } else {
            parseForm(text, params);
        }
        return params;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The sign check of ServiceApi: md5 of the sorted key=value pairs (sign left out) plus the salt. */
    boolean signOk(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("sign")) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(sb + zouqi.getProperty("zouqi.paramA")).equals(params.get("sign"));
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES/CBC as the app's AesUtil: hex cipher text, the settings' IV. */
    String aes(int mode, String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(zouqi.getProperty("zouqi.aesp").getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.DECRYPT_MODE) {
            byte[] in = new byte[text.length() / 2];
            for (int i = 0; i < in.length; i++) {
                in[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(cipher.doFinal(in), StandardCharsets.UTF_8);
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** The common reply head {code, msg}. */
    public static Map<String, Object> code(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        reply(exchange, status, body.getBytes(StandardCharsets.UTF_8),
                body.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
    }

    private static void reply(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
