/*
 * Stand-in for the analytics server (no registry serves it): an HTTPS server on 127.0.0.1 with
 * its own self-signed certificate. It keeps the batches posted to collector/collect/{event,apm,
 * crash}, unzipping gzip bodies, and the screenshots uploaded to collector/collect/snapshot (one
 * multipart part each, kept with its name and file name), and answers the app inbox from the messages it holds: those of
 * the asking device, either anonymous or of the asking customer. A message is read and deleted
 * by id. It holds the geofences it is given (each may carry a push message): it answers those
 * near a point (within 50 km, nearest first, at most 100), keeps each geofence transition a device
 * reports and answers it with the geofence's message on entry. Run with `java analytics.collector.CollectorServer HOST PORT`; the caller points HOST at
 * 127.0.0.1 (jdk.net.hosts.file) and trusts the certificate through trustInThisJvm().
 */
package analytics.collector;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class CollectorServer {
    private static final char[] PASSWORD = "collector".toCharArray();
    private static final JsonAdapter<Map<String, Object>> JSON = new Moshi.Builder().build()
            .adapter(Types.newParameterizedType(Map.class, String.class, Object.class));
    private static final JsonAdapter<String> JSON_STRING = new Moshi.Builder().build().adapter(String.class);

    /** One posted batch: the collector path (event, apm or crash), its headers and its body. */
    public static final class Batch {
        public final String kind;
        public final boolean gzipped;
        public final Map<String, String> headers;
        public final Map<String, Object> body;

        Batch(String kind, boolean gzipped, Map<String, String> headers, Map<String, Object> body) {
            this.kind = kind;
            this.gzipped = gzipped;
            this.headers = headers;
            this.body = body;
        }

        @SuppressWarnings("unchecked")
        public List<Map<String, Object>> events() {
            return (List<Map<String, Object>>) body.get("events");
        }
    }

    private final HttpsServer server;
    private final String publicKeyPin;
    private final File trustStore;
    private final List<Batch> batches = new CopyOnWriteArrayList<>();
    private final List<Upload> uploads = new CopyOnWriteArrayList<>();
    private final Map<Long, Map<String, Object>> inbox = new LinkedHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private final Map<String, Map<String, Object>> geofences = new LinkedHashMap<>();
    private final List<Map<String, String>> transitions = new CopyOnWriteArrayList<>();
    private static final double NEARBY_METRES = 50_000;
    /** The folder of each host's certificate: every server of one host name in this JVM has the same one. */
    private static final Map<String, File> CERTIFICATES = new LinkedHashMap<>();

    private CollectorServer(String host, int port) throws Exception {
        File dir;
        synchronized (CERTIFICATES) {
            dir = CERTIFICATES.get(host);
            if (dir == null) {
                dir = Files.createTempDirectory("collector").toFile();
                CERTIFICATES.put(host, dir);
            }
        }
        File keyStoreFile = new File(dir, "collector.p12");
        if (!keyStoreFile.exists()) {
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
                    "-genkeypair", "-alias", "collector", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "3650", "-dname", "CN=" + host, "-ext", "SAN=dns:" + host,
                    "-storetype", "PKCS12", "-keystore", keyStoreFile.getPath(),
                    "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                    .redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool could not make the certificate");
            }
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, PASSWORD);
        }
        KeyStore trusted = KeyStore.getInstance("JKS");
        trusted.load(null, null);
        trusted.setCertificateEntry("collector", keyStore.getCertificate("collector"));
        publicKeyPin = "sha256/" + Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256")
                .digest(keyStore.getCertificate("collector").getPublicKey().getEncoded()));
        trustStore = new File(dir, "trust.jks");
        try (OutputStream out = new FileOutputStream(trustStore)) {
            trusted.store(out, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Starts on 127.0.0.1 with a certificate for host; port 0 takes a free port. */
    public static CollectorServer start(String host, int port) throws Exception {
        return new CollectorServer(host, port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Makes this JVM's default trust (which OkHttp reads) accept the certificate. */
    public void trustInThisJvm() {
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
    }

    /** The pin of the certificate's public key, as certificate pinning takes it. */
    public String publicKeyPin() {
        return publicKeyPin;
    }

    public List<Batch> batches() {
        return new ArrayList<>(batches);
    }

    /** One uploaded screenshot: the name it was sent under, the part's file name and its bytes. */
    public static final class Upload {
        public final String name;
        public final String fileName;
        public final byte[] content;

        Upload(String name, String fileName, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.content = content;
        }
    }

    public List<Upload> uploads() {
        return new ArrayList<>(uploads);
    }

    /** What it kept: each batch's events (type/name), the screenshots, then the inbox. */
    @Override
    public synchronized String toString() {
        StringBuilder kept = new StringBuilder();
        for (Batch batch : batches) {
            kept.append(batch.kind).append(" batch [");
            List<Map<String, Object>> events = batch.events();
            for (int i = 0; events != null && i < events.size(); i++) {
                kept.append(i == 0 ? "" : ", ").append(events.get(i).get("type")).append('/').append(events.get(i).get("name"));
            }
            kept.append("]; ");
        }
        for (Upload upload : uploads) {
            kept.append("snapshot ").append(upload.fileName).append(" (").append(upload.content.length).append(" bytes); ");
        }
        for (Map<String, String> transition : transitions) {
            kept.append("geofence ").append(transition.get("geofenceId")).append(' ').append(transition.get("action"))
                    .append(" by ").append(transition.get("deviceId")).append("; ");
        }
        return kept.append("inbox ").append(inbox.values()).toString();
    }

    /** Adds a geofence: a circle of radius metres; title and message (may be null) are its push on entry. */
    public synchronized void addGeofence(String id, double latitude, double longitude, double radius,
                                         String title, String message) {
        Map<String, Object> geofence = new LinkedHashMap<>();
        geofence.put("id", id);
        geofence.put("latitude", latitude);
        geofence.put("longitude", longitude);
        geofence.put("radius", radius);
        geofence.put("title", title);
        geofence.put("message", message);
        geofences.put(id, geofence);
    }

    /** The transitions devices reported: geofenceId, deviceId, action and languageCode of each. */
    public List<Map<String, String>> transitions() {
        return new ArrayList<>(transitions);
    }

    private synchronized String nearbyGeofences(double latitude, double longitude) {
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> geofence : geofences.values()) {
            if (metres(latitude, longitude, (Double) geofence.get("latitude"), (Double) geofence.get("longitude")) <= NEARBY_METRES) {
                near.add(geofence);
            }
        }
        near.sort(java.util.Comparator.comparingDouble(g -> metres(latitude, longitude,
                (Double) g.get("latitude"), (Double) g.get("longitude"))));
        List<String> items = new ArrayList<>();
        for (Map<String, Object> geofence : near.subList(0, Math.min(100, near.size()))) {
            items.add("{\"id\":" + JSON_STRING.toJson((String) geofence.get("id")) + ",\"latitude\":" + geofence.get("latitude")
                    + ",\"longitude\":" + geofence.get("longitude") + ",\"radius\":" + geofence.get("radius") + "}");
        }
        return "{\"success\":true,\"geofences\":[" + String.join(",", items) + "]}";
    }

    /** Keeps a device's transition; on entry answers the geofence's push message, if it has one. */
    private synchronized String geofenceTransition(String id, Map<String, String> query) {
        Map<String, Object> geofence = geofences.get(id);
        if (geofence == null) {
            return null;
        }
        Map<String, String> transition = new LinkedHashMap<>();
        transition.put("geofenceId", id);
        transition.put("deviceId", query.get("deviceId"));
        transition.put("action", query.get("action"));
        transition.put("languageCode", query.get("languageCode"));
        transitions.add(transition);
        if (!"ON_ENTER".equals(query.get("action")) || geofence.get("message") == null) {
            return "{\"success\":true}";
        }
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("pushId", "geofence-" + id);
        push.put("title", geofence.get("title"));
        push.put("message", geofence.get("message"));
        return "{\"success\":true,\"push\":" + JSON.toJson(push) + "}";
    }

    /** Distance on the earth's surface (haversine), in metres. */
    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Puts a message in the inbox of a device; customerId null makes it anonymous. */
    public synchronized long addInboxMessage(String deviceId, String customerId, String type,
                                             String receivedDate, String expirationDate) {
        long id = nextId.getAndIncrement();
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", id);
        message.put("deviceId", deviceId);
        message.put("customerId", customerId);
        message.put("type", type);
        message.put("receivedDate", receivedDate);
        message.put("expirationDate", expirationDate);
        message.put("status", "UNREAD");
        inbox.put(id, message);
        return id;
    }

    public synchronized Map<String, Object> inboxMessage(long id) {
        return inbox.get(id);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(method) && path.equals("/collector/collect/snapshot")) {
                snapshot(exchange, query.get("name"));
            } else if ("POST".equals(method) && path.startsWith("/collector/collect/")) {
                collect(exchange, path.substring("/collector/collect/".length()));
            } else if ("GET".equals(method) && path.equals("/push-manager/geofence")) {
                answer(exchange, 200, nearbyGeofences(Double.parseDouble(query.get("latitude")),
                        Double.parseDouble(query.get("longitude"))));
            } else if ("GET".equals(method) && path.startsWith("/push-manager/geofence/") && path.endsWith("/push")) {
                String answer = geofenceTransition(URLDecoder.decode(path.substring("/push-manager/geofence/".length(),
                        path.length() - "/push".length()), StandardCharsets.UTF_8), query);
                answer(exchange, answer == null ? 404 : 200, answer == null ? "{\"success\":false}" : answer);
            } else if ("GET".equals(method) && path.equals("/inbox/messages")) {
                answer(exchange, 200, "{\"success\":true,\"messages\":" + listInbox(query.get("deviceId"), query.get("customerId")) + "}");
            } else if (path.startsWith("/inbox/messages/")) {
                String[] parts = path.substring("/inbox/messages/".length()).split("/");
                boolean done = changeInbox(Long.parseLong(parts[0]), query.get("deviceId"),
                        "DELETE".equals(method) ? "delete" : parts.length > 1 ? parts[1] : "");
                answer(exchange, done ? 200 : 404, "{\"success\":" + done + "}");
            } else {
                answer(exchange, 404, "{\"success\":false}");
            }
        } catch (RuntimeException e) {
            answer(exchange, 400, "{\"success\":false}");
        }
    }

    private void collect(HttpExchange exchange, String kind) throws IOException {
        boolean gzipped = "gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"));
        InputStream in = exchange.getRequestBody();
        byte[] raw = (gzipped ? new GZIPInputStream(in) : in).readAllBytes();
        Map<String, String> headers = new LinkedHashMap<>();
        for (String name : new String[]{"x-appconnect-sdk-key", "x-appconnect-sdk-version",
                "x-appconnect-platform", "x-appconnect-framework"}) {
            headers.put(name, exchange.getRequestHeaders().getFirst(name));
        }
        batches.add(new Batch(kind, gzipped, headers, JSON.fromJson(new String(raw, StandardCharsets.UTF_8))));
        answer(exchange, 200, "{\"success\":true}");
    }

    /** Keeps the one part of a multipart upload: its file name and its bytes. */
    private void snapshot(HttpExchange exchange, String name) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        int start = body.indexOf(boundary);
        int headersEnd = body.indexOf("\r\n\r\n", start);
        int end = body.indexOf("\r\n" + boundary, headersEnd);
        if (start < 0 || headersEnd < 0 || end < 0) {
            answer(exchange, 400, "{\"success\":false}");
            return;
        }
        String headers = body.substring(start, headersEnd);
        int file = headers.indexOf("filename=\"");
        String fileName = file < 0 ? null : headers.substring(file + 10, headers.indexOf('"', file + 10));
        uploads.add(new Upload(name, fileName, body.substring(headersEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1)));
        answer(exchange, 200, "{\"success\":true}");
    }

    private synchronized String listInbox(String deviceId, String customerId) {
        List<String> items = new ArrayList<>();
        for (Map<String, Object> message : inbox.values()) {
            Object owner = message.get("customerId");
            if (message.get("deviceId").equals(deviceId) && (owner == null || owner.equals(customerId))) {
                items.add(JSON.toJson(message));
            }
        }
        return "[" + String.join(",", items) + "]";
    }

    private synchronized boolean changeInbox(long id, String deviceId, String action) {
        Map<String, Object> message = inbox.get(id);
        if (message == null || !message.get("deviceId").equals(deviceId)) {
            return false;
        }
        if (action.equals("delete")) {
            inbox.remove(id);
            return true;
        }
        if (action.equals("read")) {
            message.put("status", "READ");
            return true;
        }
        return false;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        CollectorServer server = start(args[0], Integer.parseInt(args[1]));
        System.out.println("collector listening on 127.0.0.1:" + server.port() + " for " + args[0]);
    }
}
