/*
 * Keeps one shared Socket.IO connection to the session's signalling domain and sends the call's
 * control messages over it. connect() builds an OkHttpClient whose TLS socket factory comes from
 * this class's own trust manager array, installs it as Socket.IO's default factories, opens a
 * polling-only socket and registers event listeners, each of which is given this client. sendBye,
 * sendLog, joinRoom and sendIceCandidate all emit on that one socket. connect must run before
 * joinRoom and sendIceCandidate, because those two read socket and session without checking for
 * null.
 */
package com.torletor.idverify.webrtc;

import android.content.Context;

import com.torletor.idverify.models.VSession;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import svt.webrtc.IceCandidate;

import unnamed.ByeAck;
import unnamed.ByeListener;
import unnamed.ConnectErrorListener;
import unnamed.ConnectListener;
import unnamed.CreatedListener;
import unnamed.JoinListener;
import unnamed.JoinedListener;
import unnamed.MessageListener;

public final class SignalingClient {
    /**
     * Shared instance, created on the first getInstance call; its public flags are handed, through
     * this object, to the listener classes registered in connect.
     */
    public static SignalingClient instance;
    public VSession session;
    public Socket socket;
    public String roomId;
    /**
     * Stays null until getInstance fills it in, and it is never regenerated after that, so every
     * message from this process carries the same id.
     */
    public String clientId = null;
    public boolean remoteActive = false;
    public boolean connected = false;
    public boolean callStarted = false;
    /** Set once this client and the agent share a room, so the peer setup may run. */
    public boolean clientReady = false;
    public boolean closing = false;
    /**
     * Event name used for ICE candidates: it is "message" unless connect finds a media-server
     * session, in which case it becomes "client"; sendIceCandidate reads it each time it sends.
     */
    public String messageEvent = "message";
    /**
     * The same array feeds SSLContext.init and OkHttp's sslSocketFactory, so element 0 must stay
     * an X509TrustManager, because connect casts it.
     */
    public final TrustManager[] trustManagers = new TrustManager[]{new SignalingTrustManager()};
    public SignalingListener listener;


    public static SignalingClient getInstance() {
        if (instance == null) {
            instance = new SignalingClient();
        }
        if (instance.clientId == null) {
            // The low 64 UUID bits are printed as 16 zero-padded uppercase hex digits, so the id
            // is always 17 characters; bits 0x1F give "A000000000000001F".
            instance.clientId = "A" + String.format("%016X", UUID.randomUUID().getLeastSignificantBits());
            String generatedId = instance.clientId;
        }

        return instance;
    }

    public void sendBye() {
        if (socket != null) {
            // ByeAck is bound to this client and receives the server's acknowledgement; nothing is
            // sent if connect has not yet created the socket.
            socket.emit("cbye", this.clientId, new ByeAck(this));
        }
    }

    public void sendLog(String message) {
        if (socket != null) {
            // The log text goes first and the client id second; this does nothing while socket is
            // null.
            socket.emit("clog", message, this.clientId);
        }
    }

    /**
     * Emits "create or join" with the room id; the acknowledgement callback only reads the first
     * reply argument and keeps nothing, so room state comes from the "created", "join" and
     * "joined" listeners instead.
     */
    public void joinRoom(String roomId) {
        if (session.isMediaServer()) {
            socket.emit("create or join", roomId, (Ack) args -> {
                if (args != null) {
                    args[0].toString();
                }
            });
        } else {
            socket.emit("create or join", roomId, (Ack) args -> {
                if (args != null) {
                    args[0].toString();
                }
            });
        }

    }

    /**
     * Three filtering modes: relay mode sends only candidates whose SDP contains "typ relay", host
     * mode sends every candidate, and otherwise candidates containing "typ host" are dropped. For
     * example, a "typ srflx" candidate is dropped in relay mode but sent in the other two.
     */
    public void sendIceCandidate(IceCandidate candidate) {
        if (this.session.isIceRelay()) {
            if (!candidate.sdp.contains("typ relay")) {
                return;
            }
            try {
                JSONObject message = new JSONObject();
                message.put("type", "candidate");
                message.put("label", candidate.sdpMLineIndex);
                message.put("id", candidate.sdpMid);
                // A media server gets the candidate as a nested object with candidate, sdpMid and
                // sdpMLineIndex; a peer gets only the SDP string. label and id are sent in both
                // cases.
                if (this.session.isMediaServer()) {
                    JSONObject candidateJson = new JSONObject();
                    candidateJson.put("candidate", candidate.sdp);
                    candidateJson.put("sdpMid", candidate.sdpMid);
                    candidateJson.put("sdpMLineIndex", candidate.sdpMLineIndex);
                    message.put("candidate", candidateJson);
                } else {
                    message.put("candidate", candidate.sdp);
                }

                this.socket.emit(this.messageEvent, message, this.clientId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (this.session.isIceHost()) {
            try {
                JSONObject message = new JSONObject();
                message.put("type", "candidate");
                message.put("label", candidate.sdpMLineIndex);
                message.put("id", candidate.sdpMid);
                if (this.session.isMediaServer()) {
                    JSONObject candidateJson = new JSONObject();
                    candidateJson.put("candidate", candidate.sdp);
                    candidateJson.put("sdpMid", candidate.sdpMid);
                    candidateJson.put("sdpMLineIndex", candidate.sdpMLineIndex);
                    message.put("candidate", candidateJson);
                } else {
                    message.put("candidate", candidate.sdp);
                }

                this.socket.emit(this.messageEvent, message, this.clientId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Objects.toString(candidate);
            if (candidate.sdp.contains("typ host")) {
                return;
            }

            try {
                JSONObject message = new JSONObject();
                message.put("type", "candidate");
                message.put("label", candidate.sdpMLineIndex);
                message.put("id", candidate.sdpMid);
                if (this.session.isMediaServer()) {
                    JSONObject candidateJson = new JSONObject();
                    candidateJson.put("candidate", candidate.sdp);
                    candidateJson.put("sdpMid", candidate.sdpMid);
                    candidateJson.put("sdpMLineIndex", candidate.sdpMLineIndex);
                    message.put("candidate", candidateJson);
                } else {
                    message.put("candidate", candidate.sdp);
                }

                this.socket.emit(this.messageEvent, message, this.clientId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Callers must pass a context; only the session singleton and the listener are kept from this
     * call.
     */
    public void connect(SignalingListener listener, Context context) {
        this.listener = listener;

        context.getApplicationContext();
        this.session = VSession.getInstance();

        X509TrustManager trustManager = (X509TrustManager) this.trustManagers[0];

        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");

            sslContext.init(null, this.trustManagers, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // Connecting is capped at 20 seconds, while call and read limits of 10 minutes bound
            // each HTTP polling request.
            builder.connectTimeout(20L, TimeUnit.SECONDS);

            builder.callTimeout(10L, TimeUnit.MINUTES);
            builder.readTimeout(10L, TimeUnit.MINUTES);


            builder.sslSocketFactory(sslSocketFactory, trustManager);
            OkHttpClient client = builder.build();

            // These setters are static, so every Socket.IO socket created later in the process
            // uses this client.
            IO.setDefaultOkHttpCallFactory(client);
            IO.setDefaultOkHttpWebSocketFactory(client);
            String signallingDomain = this.session.getSignallingDomain();

            IO.Options options = new IO.Options();
            // Only HTTP long-polling is allowed, so the connection never upgrades to a WebSocket.
            options.transports = new String[]{"polling"};

            this.socket = IO.socket(signallingDomain, options);
            this.socket.connect();

            // messageEvent is switched after the socket is created; it only affects later sends.
            if (session.isMediaServer()) {
                this.messageEvent = "client";
            }

            this.socket.on("connect_error", new ConnectErrorListener(this));
            this.socket.on("connect", new ConnectListener(this));
            // The disconnect, full and log events are consumed without changing any state.
            this.socket.on("disconnect", args -> {});
            this.socket.on("created", new CreatedListener(this));
            this.socket.on("full", args -> Arrays.toString(args));
            this.socket.on("join", new JoinListener(this));
            this.socket.on("joined", new JoinedListener(this));
            this.socket.on("log", args -> Arrays.toString(args));
            this.socket.on("bye", new ByeListener(this));
            this.socket.on("message", new MessageListener(this));

        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty marker type; connect stores whatever implementation it is given, and WebRtcCallManager
     * implements it.
     */
    public interface SignalingListener {
    }
}
