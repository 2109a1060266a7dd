package evam;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

/**
 * Stand-in for the Evam in-app messaging server (not the product's server): plain HTTP on
 * 127.0.0.1, the apiUri that JS hands to EvamSdkModule.initializeEvamSdk.
 * POST /in-app-communications answers {"model": [...], "configuration": {...}, "blockedEvents": []}
 * with the in-app messages it was given (each names its triggeringEventName); POST /events keeps the
 * event posted (with its Authorization headers) and answers {}; POST /messages adds a message.
 * The messages are read at start from stubs/evam/messages.json (a JSON array) when that file exists.
 * While down (setDown) every request is answered 503 and nothing is kept.
 * Run: java evam.EvamServer PORT
 */
public final class EvamServer {
    private final HttpServer server;
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();
    private int fetches;
    private volatile boolean down;

    public EvamServer(int port) throws IOException {
        Path file = Paths.get("stubs/evam/messages.json");
        if (Files.exists(file)) {
            for (Object message : JsonParser.parseString(Files.readString(file)).getAsJsonArray()) {
                messages.add((JsonObject) message);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    /** The events posted so far, each the JSON body with "authorization" and "authorizationToken" added. */
    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        if (down) {
            answer(exchange, 503, "{}");
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "{}");
            return;
        }
        synchronized (this) {
            if (path.endsWith("/in-app-communications")) {
                fetches++;
                JsonObject list = new JsonObject();
                JsonArray model = new JsonArray();
                messages.forEach(model::add);
                list.add("model", model);
                JsonObject configuration = new JsonObject();
                configuration.addProperty("offlineQueueSize", 100);
                configuration.addProperty("stopAllEvents", false);
                list.add("configuration", configuration);
                list.add("blockedEvents", new JsonArray());
                answer(exchange, 200, list.toString());
            } else if (path.endsWith("/events")) {
                JsonObject event = JsonParser.parseString(body).getAsJsonObject();
                event.addProperty("authorization", exchange.getRequestHeaders().getFirst("Authorization"));
                event.addProperty("authorizationToken", exchange.getRequestHeaders().getFirst("Authorization-Token"));
                events.add(event);
                answer(exchange, 200, "{}");
            } else if (path.endsWith("/messages")) {
                messages.add(JsonParser.parseString(body).getAsJsonObject());
                answer(exchange, 200, "{}");
            } else {
                answer(exchange, 404, "{}");
            }
        }
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public synchronized String toString() {
        StringBuilder s = new StringBuilder("EvamServer " + url() + ": " + messages.size() + " in-app messages, "
                + fetches + " list fetches, " + events.size() + " events");
        for (JsonObject event : events) {
            s.append("\n  ").append(event.get("name")).append(event.has("responseType") ? " " + event.get("responseType") : "");
        }
        return s.toString();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new EvamServer(Integer.parseInt(args[0])).url());
    }
}
