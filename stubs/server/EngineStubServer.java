// Stand-in for the app's own ad/engine/push server (app.ads.InhouseConstants.BASE_URL), which
// can't be had here. It listens on 127.0.0.1 and answers the endpoints app.network.AdRequest
// calls, in the shapes the app parses: plain JSON for the ads config (master), version, referral
// and GCM replies; {"data": Base64(JSON)} (app.crypto.Cipher) for topics, notification and
// in-house ad replies. Every reply is built from the request's fields; it holds no ad content.
// Point the app at it with the default SharedPreferences string "engine_base_url" set to
// baseUrl(). Run alone: java -cp <classes:gson> server.EngineStubServer [port]
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The engine server stand-in. Tests may change the public settings before the app asks.
 */
public class EngineStubServer {

    /** Provider ids the ads config lists per slot type, in the order the app asks them. */
    public final Map<String, List<String>> slotProviders = Collections.synchronizedMap(new LinkedHashMap<String, List<String>>());

    /** Version of the ads config the version endpoint reports. */
    public volatile String configVersion = "1";

    /** Full ads show on every n-th navigation click. */
    public volatile String navigationCount = "1";

    /** Links the ads config carries, by their config keys (moreurl, email, shareurl, ...). */
    public final Map<String, String> links = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    /** False: the in-house endpoint answers the "NA" marker (no campaign). */
    public volatile boolean campaigns = true;

    /** Each request received: "path body". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private final HttpServer server;

    private EngineStubServer(HttpServer server) {
        this.server = server;
        slotProviders.put("banner", new ArrayList<>(Arrays.asList("applovin", "admob", "inhouse")));
        slotProviders.put("native", new ArrayList<>(Arrays.asList("admob", "applovin", "inhouse")));
        slotProviders.put("full", new ArrayList<>(Arrays.asList("applovin", "admob", "startapp", "inhouse")));
        slotProviders.put("exit", new ArrayList<>(Arrays.asList("applovin", "inhouse")));
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static EngineStubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        EngineStubServer stub = new EngineStubServer(http);
        http.createContext("/", stub::handle);
        http.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's "engine_base_url" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        EngineStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("EngineStubServer listening on " + stub.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String text = read(exchange.getRequestBody());
        requests.add(path + " " + text);
        JsonObject body;
        try {
            JsonElement parsed = JsonParser.parseString(text.isEmpty() ? "{}" : text);
            body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        String reply;
        switch (path) {
            case "/engine/version":
                reply = status("0", configVersion, field(body, "version"));
                break;
            case "/engine/master":
                reply = master(body);
                break;
            case "/engine/referral":
                String referrer = field(body, "referrer");
                reply = status(referrer.isEmpty() || referrer.equalsIgnoreCase("NA") ? "1" : "0", "referral " + referrer, "");
                break;
            case "/push/gcm":
                reply = status(field(body, "gcm_id").isEmpty() ? "1" : "0", "gcm", "");
                break;
            case "/engine/topics":
                reply = encoded(topics(body));
                break;
            case "/push/notification":
                reply = encoded(notification(body));
                break;
            case "/ads/inhouse":
                reply = encoded(campaigns ? campaign(body, query) : "NA");
                break;
            default:
                send(exchange, 404, "{\"status\":\"1\",\"message\":\"unknown endpoint " + path + "\"}");
                return;
        }
        send(exchange, 200, reply);
    }

    /** The ads config: one entry per slot type with its providers; ad ids name app and slot. */
    private String master(JsonObject body) {
        String appId = field(body, "app_id");
        JsonArray ads = new JsonArray();
        synchronized (slotProviders) {
            for (Map.Entry<String, List<String>> slot : slotProviders.entrySet()) {
                JsonObject config = new JsonObject();
                config.addProperty("type", slot.getKey());
                config.addProperty("version", configVersion);
                config.addProperty("app_id", appId);
                config.addProperty("nevigation", navigationCount);
                synchronized (links) {
                    for (Map.Entry<String, String> link : links.entrySet()) {
                        config.addProperty(link.getKey(), link.getValue());
                    }
                }
                JsonArray providers = new JsonArray();
                int index = 0;
                for (String provider : slot.getValue()) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("provider_id", provider);
                    entry.addProperty("ad_id", appId + "-" + slot.getKey() + "-" + index++);
                    providers.add(entry);
                }
                config.add("providers", providers);
                ads.add(config);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "0");
        reply.addProperty("message", "success");
        reply.addProperty("update_key", configVersion);
        reply.add("adsresponse", ads);
        reply.add("game_providers", new JsonArray());
        return reply.toString();
    }

    /** Registers the topic list; the onboarding notification id is the number of topics. */
    private String topics(JsonObject body) {
        int count = body.has("topics") && body.get("topics").isJsonArray() ? body.getAsJsonArray("topics").size() : 0;
        JsonObject payload = new JsonObject();
        payload.addProperty("value", count + "#yes#1000");
        JsonObject reply = new JsonObject();
        reply.addProperty("status", count > 0 ? "0" : "1");
        reply.add("payload", payload);
        return reply.toString();
    }

    private String notification(JsonObject body) {
        String id = field(body, "notification_id");
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "0");
        reply.addProperty("title", "Notification " + id);
        reply.addProperty("message", "Notification " + id + " for " + field(body, "app_id"));
        reply.addProperty("click_type", "deeplink");
        reply.addProperty("click_value", "gcm_applaunch");
        return reply.toString();
    }

    /** An html campaign naming the slot type and ad id asked for. */
    private String campaign(JsonObject body, Map<String, String> query) {
        String type = query.containsKey("type") ? query.get("type") : field(body, "ad_type");
        String adId = query.containsKey("ad_id") ? query.get("ad_id") : "";
        JsonObject campaign = new JsonObject();
        campaign.addProperty("campType", "html");
        campaign.addProperty("type", type);
        campaign.addProperty("src", "");
        campaign.addProperty("html", "<html><body><p>" + type + " " + adId + "</p></body></html>");
        campaign.addProperty("clicklink", baseUrl() + "/click?ad_id=" + adId);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "0");
        reply.addProperty("message", "success");
        reply.add("campaign", campaign);
        return reply.toString();
    }

    private static String status(String status, String message, String appStatus) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("app_status", appStatus);
        reply.addProperty("message", message);
        return reply.toString();
    }

    /** {"data": Base64 of the text}, the form app.crypto.Cipher decodes. */
    private static String encoded(String text) {
        Map<String, String> reply = new HashMap<>();
        reply.put("data", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
        return new Gson().toJson(reply);
    }

    private static String field(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
