// Stand-in for the maker's game server (not rebuilt): a small HTTP server on loopback that answers
// the app's calls from what it was sent. Users are kept by device id, with their union id; the
// splash's features and extras come from a settings file (stubs/server-settings.json).
// Start: GameServer [port [settings file]]; the app finds it through BaseUrlConfig's setting.
package com.brinotia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServer {
    private static final String[] PROFILE = {"nickName", "avatar", "comment", "unionId", "sex", "cityId",
            "lastLoginDay", "continueLoginDay", "version"};
    /** Users by device id. */
    public final Map<String, JsonObject> users = new HashMap<>();
    /** Favourite idioms by device id. */
    public final Map<String, List<String>> favs = new HashMap<>();
    private final JsonArray events = new JsonArray();
    private final JsonObject settings;
    private HttpServer http;

    public GameServer(String settingsFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(settingsFile), StandardCharsets.UTF_8)) {
            settings = JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Listens on 127.0.0.1 at port (0: a free one) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        JsonElement result;
        synchronized (this) {
            result = answer(exchange.getRequestURI().getPath(), query, exchange);
        }
        byte[] body = (result == null ? "{\"code\":404,\"msg\":\"not found\"}" : ok(result)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(result == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(String path, Map<String, String> query, HttpExchange exchange) throws IOException {
        switch (path) {
            case "/user/info":
                return orNull(users.get(query.get("deviceId")));
            case "/user/union":
                return orNull(byUnionId(query.get("unionId")));
            case "/user/sync":
                syncUser(body(exchange).getAsJsonObject());
                return new JsonPrimitive(true);
            case "/game/sync":
                syncGame(body(exchange).getAsJsonObject());
                return new JsonPrimitive(true);
            case "/read/fav":
                Map<String, String> form = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                favs.computeIfAbsent(form.get("deviceId"), k -> new ArrayList<>()).add(form.get("word"));
                return new JsonPrimitive(true);
            case "/timeline/events":
                return eventsAfter(query.get("deviceId"), Long.parseLong(query.getOrDefault("since", "0")));
            case "/admin/event":
                return addEvent(body(exchange).getAsJsonObject());
            case "/app/features":
                return settings.get("features");
            case "/app/extras":
                return settings.get("extras");
            default:
                return null;
        }
    }

    private JsonObject user(String deviceId) {
        return users.computeIfAbsent(deviceId, id -> {
            JsonObject user = new JsonObject();
            user.addProperty("deviceId", id);
            return user;
        });
    }

    private JsonObject byUnionId(String unionId) {
        if (unionId == null || unionId.isEmpty()) {
            return null;
        }
        for (JsonObject user : users.values()) {
            if (user.has("unionId") && !user.get("unionId").isJsonNull() && user.get("unionId").getAsString().equals(unionId)) {
                return user;
            }
        }
        return null;
    }

    private void syncUser(JsonObject request) {
        JsonObject user = user(request.get("deviceId").getAsString());
        for (String field : PROFILE) {
            if (request.has(field)) {
                user.add(field, request.get(field));
            }
        }
        if (request.has("renameCount")) {
            user.add("rename", request.get("renameCount"));
        }
    }

    /** GOLD sets the balance; any other type records the level reached in that game. */
    private void syncGame(JsonObject request) {
        JsonObject user = user(request.get("deviceId").getAsString());
        String type = request.get("type").getAsString();
        if ("GOLD".equals(type)) {
            user.add("gold", request.get("amount"));
        } else {
            if (!user.has("games")) {
                user.add("games", new JsonObject());
            }
            user.getAsJsonObject("games").add(type, request.get("level"));
        }
    }

    /** An admin's event for a device: deviceId, notificationType, reward.amount; createTime defaults to now. */
    private JsonObject addEvent(JsonObject event) {
        event.addProperty("id", events.size() + 1);
        if (!event.has("createTime")) {
            event.addProperty("createTime", System.currentTimeMillis());
        }
        events.add(event);
        return event;
    }

    private JsonArray eventsAfter(String deviceId, long since) {
        JsonArray found = new JsonArray();
        for (JsonElement element : events) {
            JsonObject event = element.getAsJsonObject();
            if (event.get("deviceId").getAsString().equals(deviceId) && event.get("createTime").getAsLong() > since) {
                found.add(event);
            }
        }
        return found;
    }

    private static JsonElement orNull(JsonElement element) {
        return element == null ? JsonNull.INSTANCE : element;
    }

    private static String ok(JsonElement result) {
        JsonObject response = new JsonObject();
        response.addProperty("code", 200);
        response.addProperty("msg", "ok");
        response.add("result", result);
        return response.toString();
    }

    private static JsonElement body(HttpExchange exchange) throws IOException {
        return JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        GameServer server = new GameServer(args.length > 1 ? args[1] : "stubs/server-settings.json");
        System.out.println("game server stand-in on http://127.0.0.1:" + server.start(port) + "/");
    }
}
