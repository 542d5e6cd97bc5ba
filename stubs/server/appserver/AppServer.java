/*
 * Stand-in for the app server behind APIddress.GONGDAN (a PHP API that can't be had here). It runs
 * in-process on a free port of 127.0.0.1, serves only the endpoints the app calls, and computes
 * every reply from its seed data (seed.json) and from what the app sent.
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AppServer {
    /** One endpoint: the query, the posted body (null for a GET), and the reply. */
    interface Endpoint {
        Object reply(Map<String, String> query, String body) throws JSONException;
    }

    private static final String GETRAND = "/osp2016/gnapi/app/V1/getrand.php";
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Set<String> passPhrases = new HashSet<>();
    /** The seed data, changed by what the app sends. */
    public final JSONObject data;

    public AppServer() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        on(GETRAND, (q, b) -> {
            String pass = UUID.randomUUID().toString().replace("-", "");
            passPhrases.add(pass);
            return ok(pass);
        });
        Tickets.register(this);
        Directory.register(this);
        Forms.register(this);
        Lists.register(this);
        Details.register(this);
    }

    /** Serves a path (the endpoint's path in APIddress, without "?"). */
    void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Starts the server and points the app at it. */
    public static AppServer start() throws IOException, JSONException {
        AppServer server = new AppServer();
        server.http.start();
        System.setProperty("bangya.server", server.url());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("code", 0).put("data", data);
    }

    static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("code", 1).put("message", message);
    }

    static JSONObject notFound() throws JSONException {
        return new JSONObject().put("code", 1001).put("message", "查无此工单");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String body = exchange.getRequestMethod().equals("POST") ? read(exchange.getRequestBody()) : null;
            // Every endpoint but getrand.php answers only a pass phrase this server issued.
            Object answer = path.equals(GETRAND) || passPhrases.contains(query.get("pass_phrase"))
                    ? endpoint.reply(query, body) : fail("未登录或登录已过期");
            reply = answer == null ? "" : answer.toString();
        } catch (JSONException e) {
            reply = new JSONObject().toString();
        }
        byte[] bytes = reply.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
