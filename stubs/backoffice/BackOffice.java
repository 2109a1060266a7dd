/*
 * Stand-in for the back office of the verification SDK (com/valrevia): the outside server that its
 * io.swagger.client calls talk to. Not part of the product: a small loopback server written from
 * the client's callers.
 * It issues tokens, creates one session per token, keeps what each session uploads, and answers
 * the settings, call types, business records, signing and the result query from what it holds.
 * Signatures of the signed messages are not checked (their salt is not in the project).
 * Run: java backoffice.BackOffice PORT [SETTINGS.json], where the file maps call types to settings.
 * Over TLS it serves the key of backoffice.p12 beside this file (password "backoffice"), whose
 * certificate the app pins as the raw resource backoffice.pem.
 */
package backoffice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackOffice {

    /** One verification session, created by Verify/Session/Add for the token that sent it. */
    public static final class Session {
        public final String uid = UUID.randomUUID().toString();
        public final JsonObject request;
        /** The bodies uploaded in this session, by path (e.g. "Verify/Face/Add"), in order. */
        public final Map<String, List<JsonObject>> uploads = new ConcurrentHashMap<>();
        public final String signingKey = UUID.randomUUID().toString();
        public volatile boolean closed;

        Session(JsonObject request) {
            this.request = request;
        }

        JsonObject last(String path) {
            List<JsonObject> list = uploads.get(path);
            return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
        }
    }

    private final HttpServer server;
    private final Map<String, JsonObject> settings = new ConcurrentHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> businesses = new ConcurrentHashMap<>();

    public BackOffice(int port) throws IOException {
        this(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
    }

    /** The same back office over TLS, with the key and certificate of a PKCS12 file. */
    public BackOffice(int port, String keyStore, String password) throws IOException, GeneralSecurityException {
        this(tls(HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0), keyStore, password));
    }

    private BackOffice(HttpServer server) {
        this.server = server;
        server.createContext("/api/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    /** The server with the key and certificate of a PKCS12 file. */
    public static HttpsServer tls(HttpsServer server, String keyStore, String password) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(keyStore))) {
            store.load(in, password.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        return server;
    }

    public static void main(String[] args) throws IOException {
        BackOffice backOffice = new BackOffice(Integer.parseInt(args[0]));
        if (args.length > 1) {
            JsonObject all = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : all.entrySet()) {
                backOffice.putSettings(entry.getKey(), entry.getValue().toString());
            }
        }
        backOffice.start();
        System.out.println("back office on " + backOffice.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return (server instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + server.getAddress().getPort();
    }

    /** What it kept: each session with the number of bodies uploaded under each path. */
    @Override
    public String toString() {
        StringBuilder kept = new StringBuilder(tokens.size() + " tokens");
        for (Session session : sessions.values()) {
            kept.append("; session ").append(session.uid).append(session.closed ? " (closed)" : "");
            session.uploads.forEach((path, bodies) -> kept.append(", ").append(path).append(" x").append(bodies.size()));
        }
        return kept.toString();
    }

    /** The settings answered to Verify/Setting/Get for this call type. */
    public void putSettings(String callType, String json) {
        settings.put(callType, JsonParser.parseString(json).getAsJsonObject());
    }

    /** The session of the given id, or null. */
    public Session session(String uid) {
        for (Session session : sessions.values()) {
            if (session.uid.equals(uid)) {
                return session;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        JsonObject body = new JsonObject();
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonElement parsed = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) {
                body = parsed.getAsJsonObject();
            }
        }
        JsonObject message = body.has("message") && body.get("message").isJsonObject() ? body.getAsJsonObject("message") : new JsonObject();
        int code = 200;
        JsonObject reply;
        if (path.equals("Status/Get")) {
            reply = ok();
        } else if (path.equals("Auth2/Token")) {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            reply = ok();
            reply.addProperty("token", token);
        } else if (!path.startsWith("Verify/")) {
            code = 404;
            reply = failed("Unknown path " + path);
        } else {
            String token = bearer(exchange);
            if (token == null) {
                code = 401;
                reply = failed("Unauthorized");
            } else {
                reply = verify(path, token, body, message);
            }
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.toLowerCase().startsWith("bearer ")) {
            return null;
        }
        String token = header.substring("bearer ".length());
        return tokens.contains(token) ? token : null;
    }

    private JsonObject verify(String path, String token, JsonObject body, JsonObject message) {
        switch (path) {
            case "Verify/Session/Add": {
                Session session = new Session(message);
                sessions.put(token, session);
                JsonObject reply = ok();
                reply.addProperty("sessionUId", session.uid);
                return reply;
            }
            case "Verify/Setting/Get": {
                JsonObject held = settings.get(string(message, "type"));
                if (held == null) {
                    return failed("No settings for call type " + string(message, "type"));
                }
                JsonObject reply = held.deepCopy();
                reply.addProperty("isSuccessful", true);
                return reply;
            }
            case "Verify/CallType/List": {
                JsonArray types = new JsonArray();
                settings.keySet().forEach(types::add);
                JsonObject reply = ok();
                reply.add("data", types);
                return reply;
            }
            case "Verify/CallBusiness/Add": {
                String uid = businesses.computeIfAbsent(string(message, "taxNumber"), k -> UUID.randomUUID().toString());
                JsonObject reply = ok();
                reply.addProperty("callBusinessUId", uid);
                return reply;
            }
            case "Verify/CallBusiness/Check": {
                String uid = businesses.get(string(message, "taxNumber"));
                if (uid == null) {
                    return failed("No business with this tax number");
                }
                JsonObject reply = ok();
                reply.addProperty("callBusinessUId", uid);
                return reply;
            }
            default:
                return sessionCall(path, sessions.get(token), body, message);
        }
    }

    private JsonObject sessionCall(String path, Session session, JsonObject body, JsonObject message) {
        if (session == null) {
            return failed("No session");
        }
        if (path.equals("Verify/Result/Get")) {
            JsonObject integration = session.last("Verify/Integration/Add");
            String reference = integration != null ? string(integration.getAsJsonObject("message"), "reference") : string(session.request, "reference");
            JsonObject data = new JsonObject();
            data.addProperty("reference", reference);
            JsonObject reply = ok();
            reply.add("data", data);
            return reply;
        }
        if (session.closed) {
            return failed("Session is closed");
        }
        switch (path) {
            case "Verify/Session/Close": {
                session.closed = true;
                JsonObject reply = ok();
                reply.addProperty("status", "Success");
                return reply;
            }
            case "Verify/Signing/Get": {
                JsonObject reply = ok();
                reply.addProperty("key", session.signingKey);
                reply.addProperty("method", "Sha256Hash");
                return reply;
            }
            case "Verify/Signing/Set":
                if (!session.signingKey.equals(string(message, "key"))) {
                    return failed("Unknown signing key");
                }
                break;
            default:
                break;
        }
        session.uploads.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(body);
        return ok();
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("isSuccessful", true);
        return reply;
    }

    private static JsonObject failed(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("isSuccessful", false);
        JsonObject result = new JsonObject();
        result.addProperty("message", message);
        reply.add("result", result);
        return reply;
    }
}
