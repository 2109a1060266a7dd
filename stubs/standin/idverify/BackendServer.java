package standin.idverify;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsServer;
import backoffice.BackOffice;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the identity-verification backend (not the product's server): HTTP, or HTTPS with a given key, on 127.0.0.1.
 * POST /authenticate (form username, password) answers {"token": ...} for the one account it was
 * given, else 401. With "Authorization: Bearer <token>": POST /vsessions/, /callrecords/ and /faces/ store the
 * JSON body under a new "id" and answer it (201); PATCH /vsessions/{id}/ and /callrecords/{id}/ merge the
 * body into the stored object and answer it, 404 for an unknown id. /socket.io/ is the video call's signalling
 * (SignalServer), whose agent the host plays (agentAnswers, agentHangsUp). Run: java standin.idverify.BackendServer PORT USER PASSWORD
 */
public final class BackendServer {
    private final HttpServer server;
    private final String username;
    private final String password;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, Map<String, JsonObject>> store = new ConcurrentHashMap<>();
    private int nextId = 1;
    private final SignalServer signal = new SignalServer();
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "idverify-backend");
        t.setDaemon(true);
        return t;
    });

    public BackendServer(int port, String username, String password) throws IOException {
        this(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), username, password);
    }

    /** The same backend over TLS, with the key and certificate of a PKCS12 file. */
    public BackendServer(int port, String username, String password, String keyStore, String keyStorePassword)
            throws IOException, GeneralSecurityException {
        this(BackOffice.tls(HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0), keyStore, keyStorePassword), username, password);
    }

    private BackendServer(HttpServer server, String username, String password) {
        this.username = username;
        this.password = password;
        this.server = server;
        server.createContext("/", this::handle);
        server.createContext("/socket.io/", signal::handle);
        server.setExecutor(workers);
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        workers.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String url() {
        return (server instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + getPort();
    }

    /** What it kept: the stored objects of each collection (a long base64 value, such as a face image, by its length). */
    @Override
    public String toString() {
        String calls = signal.toString();
        String kept = java.util.regex.Pattern.compile("\"([A-Za-z0-9+/]{64,}=*)\"").matcher(store.toString())
                .replaceAll(m -> "\"(" + m.group(1).length() + " base64 chars)\"");
        return kept + (calls.equals("{}") ? "" : " signalling " + calls);
    }

    /** The agent answers the call waiting in the signalling server: joins its room and answers its offer. */
    public String agentAnswers() throws InterruptedException {
        signal.agentJoin();
        return signal.agentAnswer();
    }

    /** The agent ends the call. */
    public String agentHangsUp() {
        return signal.agentBye();
    }

    /** The stored object of a collection ("vsessions", "callrecords"), or null. */
    public JsonObject get(String collection, String id) {
        return store.getOrDefault(collection, new HashMap<>()).get(id);
    }

    private void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String[] path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        String method = ex.getRequestMethod();
        if (path.length == 1 && path[0].equals("authenticate") && method.equals("POST")) {
            Map<String, String> form = parseForm(body);
            if (username.equals(form.get("username")) && password.equals(form.get("password"))) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                JsonObject reply = new JsonObject();
                reply.addProperty("token", token);
                send(ex, 200, reply);
            } else {
                send(ex, 401, error("invalid credentials"));
            }
            return;
        }
        if (!path[0].equals("vsessions") && !path[0].equals("callrecords") && !path[0].equals("faces") || path.length > 2) {
            send(ex, 404, error("no such resource"));
            return;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
            send(ex, 401, error("not authenticated"));
            return;
        }
        JsonElement parsed = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
        if (!parsed.isJsonObject()) {
            send(ex, 400, error("a JSON object is expected"));
            return;
        }
        Map<String, JsonObject> items = store.computeIfAbsent(path[0], k -> new ConcurrentHashMap<>());
        if (path.length == 1 && method.equals("POST")) {
            JsonObject item = parsed.getAsJsonObject();
            String id;
            synchronized (this) {
                id = String.valueOf(nextId++);
            }
            item.addProperty("id", id);
            items.put(id, item);
            send(ex, 201, item);
        } else if (path.length == 2 && method.equals("PATCH")) {
            JsonObject item = items.get(path[1]);
            if (item == null) {
                send(ex, 404, error("no such " + path[0] + " id"));
                return;
            }
            synchronized (item) {
                for (Map.Entry<String, JsonElement> e : parsed.getAsJsonObject().entrySet()) {
                    if (!e.getKey().equals("id")) item.add(e.getKey(), e.getValue());
                }
            }
            send(ex, 200, item);
        } else {
            send(ex, 405, error("method not allowed"));
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject json) throws IOException {
        byte[] out = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(Integer.parseInt(args[0]), args[1], args[2]).start();
        System.out.println("identity-verification backend stand-in on 127.0.0.1:" + server.getPort());
    }
}
