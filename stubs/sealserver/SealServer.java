/*
 * Stand-in for the Seal server that the Seal MFA SDK (io/codevo/odea/sealmfa) talks to. Not part of
 * the product: a small loopback server written from the SDK's flows (SealFlows) and push client.
 * It activates owners with the activation tokens it was given, keeps the PIN proof each owner set
 * and checks the proofs the app sends (three wrong ones lock the owner), resets a PIN with a PIN
 * update token it was given, renews at login a PIN that a test expired, keeps the transactions
 * waiting for each owner with their documents, and answers from what it holds. Any other request
 * (push token registration, acknowledgements) is kept and answered 200.
 * Run: new SealServer(0) (a free port) on 127.0.0.1, plain HTTP; url() is the base URL.
 */
package sealserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SealServer {
    /** An owner this server activated. */
    public static final class Owner {
        public final String id;
        public String pinProof;
        public String pushToken;
        public int wrongPins;
        public boolean active;
        /** Set by a test: login asks for a new PIN, and the login that sends one renews it. */
        public boolean pinExpired;

        Owner(String id) {
            this.id = id;
        }
    }

    private final HttpServer server;
    private final Map<String, Boolean> activationTokens = new HashMap<>();
    private final Map<String, String> pinUpdateTokens = new HashMap<>();
    public final Map<String, Owner> owners = new LinkedHashMap<>();
    /** Transactions by id: the JSON the app is shown, with "ownerId" and "state" (pending, authorized, rejected). */
    public final Map<String, JsonObject> transactions = new LinkedHashMap<>();
    private final Map<String, byte[]> documents = new HashMap<>();
    /** Every request as "METHOD path body", in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private int ownerCount;

    public SealServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void addActivationToken(String token) {
        activationTokens.put(token, false);
    }

    public synchronized void addPinUpdateToken(String ownerId, String token) {
        pinUpdateTokens.put(token, ownerId);
    }

    /** A transaction waiting for the owner; documents maps each document id to its content. */
    public synchronized void addTransaction(String ownerId, String transactionId, String category, String detail,
                                            Map<String, byte[]> docs, boolean docsRequired, JsonObject nfc) {
        JsonObject tx = new JsonObject();
        tx.addProperty("transactionId", transactionId);
        tx.addProperty("ownerId", ownerId);
        tx.addProperty("category", category);
        tx.addProperty("tag", category + "-" + transactionId);
        tx.addProperty("transactionDetail", detail);
        tx.addProperty("remainingTime", 300000);
        tx.addProperty("totalTime", 300000);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, byte[]> doc : docs.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", doc.getKey());
            item.addProperty("info", doc.getKey() + " (" + doc.getValue().length + " bytes)");
            item.addProperty("isRequired", docsRequired);
            list.add(item);
            documents.put(doc.getKey(), doc.getValue());
        }
        tx.add("documents", list);
        if (nfc != null) {
            tx.add("nfc", nfc);
        }
        tx.addProperty("state", "pending");
        transactions.put(transactionId, tx);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        requests.add(exchange.getRequestMethod() + " " + path + " " + text);
        JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        JsonObject reply = new JsonObject();
        int code;
        synchronized (this) {
            code = answer(path, body, reply);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static int error(JsonObject reply, int status, String code) {
        reply.addProperty("code", code);
        return status;
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** Checks a PIN proof; a wrong one counts, the third locks the owner. */
    private static int checkPin(Owner owner, String proof, JsonObject reply) {
        if (owner.wrongPins >= 3) {
            reply.addProperty("pinStatus", "LOCKED");
            return error(reply, 423, "0005");
        }
        if (owner.pinProof != null && owner.pinProof.equals(proof)) {
            owner.wrongPins = 0;
            return 200;
        }
        owner.wrongPins++;
        reply.addProperty("pinStatus", owner.wrongPins >= 3 ? "LOCKED" : "INVALID");
        reply.addProperty("remainingAttempts", 3 - owner.wrongPins);
        return error(reply, owner.wrongPins >= 3 ? 423 : 401, "0005");
    }

    private int answer(String path, JsonObject body, JsonObject reply) {
        Owner owner = owners.get(text(body, "ownerId"));
        if (path.startsWith("documents/")) {
            byte[] content = documents.get(path.substring("documents/".length()));
            if (content == null) {
                return error(reply, 404, "2008");
            }
            reply.addProperty("content", Base64.getEncoder().encodeToString(content));
            return 200;
        }
        switch (path) {
            case "activation/begin": {
                String token = text(body, "activationToken");
                if (!Boolean.FALSE.equals(activationTokens.get(token))) {
                    return error(reply, 400, "1002");
                }
                activationTokens.put(token, true);
                Owner created = new Owner("owner-" + (++ownerCount));
                created.pushToken = text(body, "pushToken");
                owners.put(created.id, created);
                reply.addProperty("ownerId", created.id);
                reply.addProperty("flowId", "activation-" + created.id);
                return 200;
            }
            case "activation/complete":
                if (owner == null || owner.active) {
                    return error(reply, 400, "1001");
                }
                owner.pinProof = text(body, "pinProof");
                owner.active = true;
                return 200;
            case "login/begin":
                if (owner == null || !owner.active) {
                    return error(reply, 404, "3002");
                }
                reply.addProperty("flowId", "login-" + requests.size());
                reply.addProperty("remainingTime", 120000);
                reply.addProperty("pinExpired", owner.pinExpired);
                return 200;
            case "login/complete": {
                if (owner == null) {
                    return error(reply, 404, "3000");
                }
                int status = checkPin(owner, text(body, "pinProof"), reply);
                if (status == 200 && owner.pinExpired && text(body, "newPinProof") != null) {
                    owner.pinProof = text(body, "newPinProof");
                    owner.pinExpired = false;
                }
                if (status == 200) {
                    reply.addProperty("jwt", "session-" + owner.id + "-" + requests.size());
                }
                return status;
            }
            case "pin/change": {
                if (owner == null) {
                    return error(reply, 404, "5001");
                }
                int status = checkPin(owner, text(body, "pinProof"), reply);
                if (status != 200) {
                    return status;
                }
                if (owner.pinProof.equals(text(body, "newPinProof"))) {
                    reply.addProperty("pinStatus", "PREVIOUSLY_USED_PIN");
                    return error(reply, 409, "5001");
                }
                owner.pinProof = text(body, "newPinProof");
                return 200;
            }
            case "pin/reset": {
                String token = text(body, "pinUpdateToken");
                if (owner == null || !owner.id.equals(pinUpdateTokens.get(token))) {
                    reply.addProperty("pinStatus", "PIN_OPERATION_FAILED");
                    return error(reply, 400, "4000");
                }
                pinUpdateTokens.remove(token);
                owner.pinProof = text(body, "newPinProof");
                owner.wrongPins = 0;
                return 200;
            }
            case "owners/check": {
                JsonArray deleted = new JsonArray();
                for (JsonElement id : body.getAsJsonArray("ownerIds")) {
                    if (!owners.containsKey(id.getAsString())) {
                        deleted.add(id);
                    }
                }
                reply.add("deletedOwners", deleted);
                return 200;
            }
            case "transactions/pending": {
                if (owner == null) {
                    return error(reply, 404, "2000");
                }
                JsonArray list = new JsonArray();
                for (JsonObject tx : transactions.values()) {
                    if (owner.id.equals(text(tx, "ownerId")) && "pending".equals(text(tx, "state"))
                            && (text(body, "category") == null || text(body, "category").equals(text(tx, "category")))) {
                        list.add(tx);
                    }
                }
                reply.add("pendingTransactions", list);
                return 200;
            }
            case "transactions/get": {
                JsonObject found = null;
                for (JsonObject tx : transactions.values()) {
                    if (owner != null && owner.id.equals(text(tx, "ownerId")) && "pending".equals(text(tx, "state"))
                            && (text(body, "transactionId") == null || text(body, "transactionId").equals(text(tx, "transactionId")))) {
                        found = tx;
                    }
                }
                if (found == null) {
                    return error(reply, 404, "2001");
                }
                for (Map.Entry<String, JsonElement> entry : found.entrySet()) {
                    reply.add(entry.getKey(), entry.getValue());
                }
                return 200;
            }
            case "transactions/reject": {
                JsonObject tx = transactions.get(text(body, "transactionId"));
                if (tx == null) {
                    return error(reply, 404, "2007");
                }
                tx.addProperty("state", "rejected");
                return 200;
            }
            case "transactions/authorize": {
                JsonObject tx = transactions.get(text(body, "transactionId"));
                if (owner == null || tx == null || !"pending".equals(text(tx, "state"))) {
                    return error(reply, 404, "2005");
                }
                int status = checkPin(owner, text(body, "pinProof"), reply);
                if (status != 200) {
                    return status;
                }
                if (tx.has("nfc") && !tx.getAsJsonObject("nfc").get("optional").getAsBoolean() && text(body, "nfcDocument") == null) {
                    return error(reply, 400, "2004");
                }
                tx.addProperty("state", "authorized");
                tx.add("signedDocuments", body.get("signedDocuments"));
                if (body.has("nfcDocument")) {
                    tx.add("nfcDocument", body.get("nfcDocument"));
                }
                return 200;
            }
            default:
                return 200;
        }
    }

    @Override
    public synchronized String toString() {
        List<String> kept = new ArrayList<>();
        for (Owner owner : owners.values()) {
            kept.add(owner.id + (owner.active ? " active" : " pending") + (owner.wrongPins >= 3 ? " locked" : "")
                    + (owner.pushToken != null ? " push " + owner.pushToken : ""));
        }
        for (JsonObject tx : transactions.values()) {
            kept.add(text(tx, "transactionId") + " " + text(tx, "state"));
        }
        return "SealServer " + url() + " owners/transactions " + kept + ", " + requests.size() + " requests";
    }
}
