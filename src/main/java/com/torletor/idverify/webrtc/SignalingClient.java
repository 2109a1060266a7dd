package com.torletor.idverify.webrtc;

import android.content.Context;

import com.torletor.idverify.models.VSession;

import io.socket.client.IO;
import io.socket.client.Manager;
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

import org.json.JSONObject;

import svt.webrtc.IceCandidate;

import unnamed.AckCallback;
import unnamed.ByeAck;
import unnamed.ByeListener;
import unnamed.ConnectErrorListener;
import unnamed.ConnectListener;
import unnamed.CreatedListener;
import unnamed.DurationUtil;
import unnamed.HttpClient;
import unnamed.JoinListener;
import unnamed.JoinedListener;
import unnamed.MessageListener;
import unnamed.SocketEventThread;

public final class SignalingClient {
    public static SignalingClient instance;
    public VSession session;
    public Socket socket;
    public String roomId;
    public String clientId = null;
    public boolean remoteActive = false;
    public boolean connected = false;
    public boolean callStarted = false;
    public boolean closing = false;
    public String messageEvent = "message";
    public final TrustManager[] trustManagers = new TrustManager[]{new SignalingTrustManager()};
    public SignalingListener listener;


    public static SignalingClient getInstance() {
        if (instance == null) {
            instance = new SignalingClient();
        }
        if (instance.clientId == null) {
            instance.clientId = "A" + String.format("%016X", UUID.randomUUID().getLeastSignificantBits());
            String generatedId = instance.clientId;
        }

        return instance;
    }

    public void sendBye() {
        if (socket != null) {
            socket.a("cbye", this.clientId, new ByeAck(this));
        }
    }

    public void sendLog(String message) {
        if (socket != null) {
            socket.a("clog", message, this.clientId);
        }
    }

    public void joinRoom(String roomId) {
        if (session.isMediaServer()) {
            socket.a("create or join", roomId, (AckCallback) args -> {
                if (args != null) {
                    args[0].toString();
                }
            });
        } else {
            socket.a("create or join", roomId, (AckCallback) args -> {
                if (args != null) {
                    args[0].toString();
                }
            });
        }

    }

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
                if (this.session.isMediaServer()) {
                    JSONObject candidateJson = new JSONObject();
                    candidateJson.put("candidate", candidate.sdp);
                    candidateJson.put("sdpMid", candidate.sdpMid);
                    candidateJson.put("sdpMLineIndex", candidate.sdpMLineIndex);
                    message.put("candidate", candidateJson);
                } else {
                    message.put("candidate", candidate.sdp);
                }

                this.socket.a(this.messageEvent, message, this.clientId);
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

                this.socket.a(this.messageEvent, message, this.clientId);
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

                this.socket.a(this.messageEvent, message, this.clientId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    public void connect(SignalingListener listener, Context context) {
        this.listener = listener;

        context.getApplicationContext();
        this.session = VSession.getInstance();

        X509TrustManager trustManager = (X509TrustManager) this.trustManagers[0];

        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");

            sslContext.init(null, this.trustManagers, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            HttpClient.Builder builder = new HttpClient.Builder();

            builder.connectTimeout(20L, TimeUnit.SECONDS);

            builder.callTimeoutMillis = DurationUtil.checkDuration(10L, TimeUnit.MINUTES);
            builder.readTimeout(10L, TimeUnit.MINUTES);


            builder.sslSocketFactory(sslSocketFactory, trustManager);
            HttpClient client = new HttpClient(builder);

            Manager.u = client;
            Manager.v = client;
            String signallingDomain = this.session.getSignallingDomain();

            IO.Options options = new IO.Options();
            options.k = new String[]{"polling"};

            this.socket = IO.socket(signallingDomain, options);
            SocketEventThread.exec(new io.socket.client.f_2(this.socket));

            if (session.isMediaServer()) {
                this.messageEvent = "client";
            }

            this.socket.c("connect_error", new ConnectErrorListener(this));
            this.socket.c("connect", new ConnectListener(this));
            this.socket.c("disconnect", args -> {});
            this.socket.c("created", new CreatedListener(this));
            this.socket.c("full", args -> Arrays.toString(args));
            this.socket.c("join", new JoinListener(this));
            this.socket.c("joined", new JoinedListener(this));
            this.socket.c("log", args -> Arrays.toString(args));
            this.socket.c("bye", new ByeListener(this));
            this.socket.c("message", new MessageListener(this));

        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }

    public interface SignalingListener {
    }
}
