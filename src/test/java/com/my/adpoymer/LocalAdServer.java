package com.my.adpoymer;

import com.my.adpoymer.http.ApiConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The ad part's servers for the tests, on 127.0.0.1: the config endpoint answers with the
 * platform list a test sets (encrypted as the config reply is), the own DSP answers with the
 * bid a test sets, reports are kept.
 */
public class LocalAdServer {
    private final HttpServer server;
    public volatile String platformsJson = "[]";
    public volatile String opEntryJson = "null";
    public volatile String mobDataJson = null;
    /** The config endpoint keeps the caller waiting (8 s) and then hangs up. */
    public volatile boolean configSilent = false;
    public final List<String> reports = new CopyOnWriteArrayList<>();
    public final List<String> monitorUploads = new CopyOnWriteArrayList<>();

    public LocalAdServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v3/config", exchange -> {
            read(exchange.getRequestBody());
            if (configSilent) {
                try {
                    Thread.sleep(8000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                exchange.close();
                return;
            }
            long ts = System.currentTimeMillis();
            String data = "{\"data\":" + platformsJson + ",\"opEntry\":" + opEntryJson + ",\"com\":0}";
            String body = "{\"status\":0,\"msg\":\"ok\",\"cv\":1,\"ocv\":0,\"lim\":0,\"ct\":10,\"to\":0,\"tot\":3000,"
                    + "\"brate\":1.0,\"rpr\":1.0,\"ts\":" + ts + ",\"data\":\"" + encrypt(data, ts) + "\"}";
            send(exchange, 200, body);
        });
        server.createContext("/api/v3/report", exchange -> {
            reports.add(read(exchange.getRequestBody()));
            send(exchange, 200, "{\"status\":0}");
        });
        server.createContext("/api/v3/mob/ad", exchange -> {
            read(exchange.getRequestBody());
            if (mobDataJson == null) {
                send(exchange, 200, "{\"status\":1}");
                return;
            }
            long ts = System.currentTimeMillis();
            send(exchange, 200, "{\"status\":0,\"ts\":" + ts + ",\"data\":\"" + encrypt(mobDataJson, ts) + "\"}");
        });
        server.createContext("/api/v3/uld/buds", exchange -> {
            monitorUploads.add(read(exchange.getRequestBody()));
            send(exchange, 200, "{\"status\":0}");
        });
        server.createContext("/", exchange -> {
            read(exchange.getRequestBody());
            send(exchange, 200, "{}");
        });
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        ApiConfig.useHost("http://127.0.0.1:" + server.getAddress().getPort());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** AES/CBC/PKCS5 with the key and IV the ad part derives: "5715" + ts, first 16 characters. */
    static String encrypt(String plain, long ts) {
        try {
            byte[] key = ("5715" + ts).substring(0, 16).getBytes(StandardCharsets.UTF_8);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(com.sun.net.httpserver.HttpExchange exchange, int code, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
