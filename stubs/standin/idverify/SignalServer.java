package standin.idverify;

import com.sun.net.httpserver.HttpExchange;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the video call's signalling server (not the product's), served by BackendServer under /socket.io/:
 * Socket.IO over Engine.IO 4 long-polling only. "create or join" puts a client in a room (the first hears "created",
 * a second "joined" while the first hears "join"); "message"/"client" events go to the room's other member;
 * "cbye" leaves the room and the other member hears "bye". The agent is the room's other member, held here:
 * {@link #agentJoin} takes the waiting client's room, {@link #agentAnswer} answers its offer with the same media,
 * {@link #agentBye} hangs up. It keeps what happened in each room.
 */
public final class SignalServer {
    private static final String AGENT = "agent";
    private static final String SEP = "\u001e";

    private final Map<String, BlockingQueue<String>> clients = new ConcurrentHashMap<>();
    private final Map<String, List<String>> rooms = new ConcurrentHashMap<>();
    private final Map<String, List<String>> kept = new ConcurrentHashMap<>();
    private final BlockingQueue<JsonObject> agentInbox = new LinkedBlockingQueue<>();
    private volatile String agentRoom;

    void handle(HttpExchange ex) throws IOException {
        String sid = null;
        for (String pair : String.valueOf(ex.getRequestURI().getQuery()).split("&")) {
            if (pair.startsWith("sid=")) sid = pair.substring(4);
        }
        if (sid == null) {
            sid = UUID.randomUUID().toString();
            clients.put(sid, new LinkedBlockingQueue<>());
            send(ex, 200, "0{\"sid\":\"" + sid + "\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":20000,\"maxPayload\":1000000}");
            return;
        }
        BlockingQueue<String> out = clients.get(sid);
        if (out == null) {
            send(ex, 400, "{\"code\":1,\"message\":\"Session ID unknown\"}");
        } else if (ex.getRequestMethod().equals("POST")) {
            for (String packet : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split(SEP)) {
                packet(sid, packet);
            }
            send(ex, 200, "ok");
        } else {
            String first;
            try {
                first = out.poll(25, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                first = null;
            }
            List<String> packets = new ArrayList<>();
            packets.add(first == null ? "2" : first);
            out.drainTo(packets);
            send(ex, 200, String.join(SEP, packets));
        }
    }

    private void packet(String sid, String packet) {
        if (packet.equals("1") || packet.equals("41")) {
            leave(sid);
            clients.remove(sid);
        } else if (packet.equals("40")) {
            clients.get(sid).add("40{\"sid\":\"" + sid + "\"}");
        } else if (packet.startsWith("42")) {
            int open = packet.indexOf('[');
            String ack = packet.substring(2, open);
            JsonArray event = JsonParser.parseString(packet.substring(open)).getAsJsonArray();
            String reply = event(sid, event.get(0).getAsString(), event);
            if (!ack.isEmpty()) {
                clients.get(sid).add("43" + ack + "[" + (reply == null ? "" : new JsonPrimitive(reply)) + "]");
            }
        }
    }

    private String event(String sid, String name, JsonArray args) {
        switch (name) {
            case "create or join": {
                String room = args.get(1).getAsString();
                List<String> members = rooms.computeIfAbsent(room, r -> new CopyOnWriteArrayList<>());
                if (members.isEmpty()) {
                    members.add(sid);
                    keep(room, "created by client");
                    emit(sid, "created", room, sid);
                } else if (members.size() == 1) {
                    members.forEach(other -> emit(other, "join", room));
                    members.add(sid);
                    emit(sid, "joined", room, sid);
                } else {
                    emit(sid, "full", room);
                }
                return room;
            }
            case "message":
            case "client": {
                String room = roomOf(sid);
                JsonObject message = args.get(1).getAsJsonObject();
                keep(room, "client " + type(message));
                for (String other : rooms.getOrDefault(room, List.of())) {
                    if (other.equals(AGENT)) agentInbox.add(message);
                    else if (!other.equals(sid)) emit(other, "message", message);
                }
                return null;
            }
            case "cbye": {
                String room = roomOf(sid);
                keep(room, "client bye");
                leave(sid);
                return "bye";
            }
            default:
                keep(roomOf(sid), "client " + name + (args.size() > 1 ? " " + args.get(1) : ""));
                return null;
        }
    }

    /** The agent takes the room of the client waiting alone (waiting up to 10 s for one); the client hears "join". */
    public String agentJoin() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            for (Map.Entry<String, List<String>> room : rooms.entrySet()) {
                if (room.getValue().size() == 1 && !room.getValue().contains(AGENT)) {
                    String client = room.getValue().get(0);
                    room.getValue().add(AGENT);
                    agentRoom = room.getKey();
                    keep(agentRoom, "agent joined");
                    emit(client, "join", agentRoom);
                    return agentRoom;
                }
            }
        }
        throw new IllegalStateException("no client waits in a room (" + clients.size() + " connected)");
    }

    /** The agent answers the client's offer (waiting up to 10 s for it) with the media the offer lists. */
    public String agentAnswer() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            JsonObject message = agentInbox.poll(100, TimeUnit.MILLISECONDS);
            if (message != null && type(message).equals("offer")) {
                StringBuilder sdp = new StringBuilder("v=0\r\no=agent 0 0 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
                for (String line : message.get("sdp").getAsString().split("\r\n")) {
                    if (line.startsWith("m=")) sdp.append(line).append("\r\n");
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("type", "answer");
                answer.addProperty("sdp", sdp.toString());
                keep(agentRoom, "agent answer");
                toClient("message", answer);
                return "answer";
            }
        }
        throw new IllegalStateException("no offer came to the agent");
    }

    /** The agent hangs up: the client hears "bye" and the agent leaves the room. */
    public String agentBye() {
        keep(agentRoom, "agent bye");
        toClient("bye", agentRoom);
        rooms.getOrDefault(agentRoom, new ArrayList<>()).remove(AGENT);
        return agentRoom;
    }

    private void toClient(String event, Object arg) {
        for (String member : rooms.getOrDefault(agentRoom, List.of())) {
            if (!member.equals(AGENT)) emit(member, event, arg);
        }
    }

    private static String type(JsonObject message) {
        return message.has("type") ? message.get("type").getAsString() : "";
    }

    private String roomOf(String sid) {
        for (Map.Entry<String, List<String>> room : rooms.entrySet()) {
            if (room.getValue().contains(sid)) return room.getKey();
        }
        return "-";
    }

    private void leave(String sid) {
        for (List<String> members : rooms.values()) {
            if (members.remove(sid)) {
                members.forEach(other -> emit(other, "bye"));
            }
        }
    }

    private void emit(String sid, String event, Object... args) {
        BlockingQueue<String> out = clients.get(sid);
        if (out != null) {
            JsonArray packet = new JsonArray();
            packet.add(event);
            for (Object arg : args) packet.add(arg instanceof JsonElement ? (JsonElement) arg : new JsonPrimitive(String.valueOf(arg)));
            out.add("42" + packet);
        }
    }

    private void keep(String room, String what) {
        kept.computeIfAbsent(room, r -> new CopyOnWriteArrayList<>()).add(what);
    }

    /** What happened in each room. */
    @Override
    public String toString() {
        return kept.toString();
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
