/*
 * Stand-in for the DokaTrust server (no registry serves it): grpc-java over TLS on a loopback
 * address, serving dzd.transec.v1.Activator/Activate and dzd.transec.v1.Communicator/Communicate
 * (bidirectional streams, the messages of unnamed.CommunicatorProto and unnamed.ActivatorProto).
 * It holds one user and password and the OTP it "sends"; an activation with them waits for that OTP
 * (confirmOtp), then it issues the device a client certificate for the public key it sent, signed by
 * its own CA, and keeps the key. The persistent stream needs that certificate (mutual TLS); on it the
 * server answers CONNECT, LOGIN (a login challenge encrypted to the device key), SIGN (checks the
 * signature and the nonce + 1 of the answered challenge) and DEACTIVATE, and sendSigningChallenge
 * puts a transaction challenge on the user's stream. Its CA is the one in ca.p12 (password
 * "dokatrust"), whose certificate the app carries as res/raw/dokatrust_ca.pem. Loopback only.
 */
package standin.dokatrust;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.protobuf.DynamicMessage;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Grpc;
import io.grpc.Metadata;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.TlsServerCredentials;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringWriter;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

import proto.ActivationRequest;
import proto.PersistentResponse;
import unnamed.ActivatorProto;
import unnamed.CommunicatorProto;
import unnamed.ProtoDescriptors;
import unnamed.StreamStub;

public final class DokaTrustServer {
    private static final Context.Key<X509Certificate> PEER = Context.key("peer");
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The server's CA (key and certificate); the app trusts its certificate (res/raw/dokatrust_ca.pem). */
    static final String CA_FILE = "stubs/standin/dokatrust/ca.p12";
    private static final char[] CA_PASSWORD = "dokatrust".toCharArray();

    private final String host;
    private final String user;
    private final String password;
    private final String otp;
    private final KeyPair caKeys;
    private final X509Certificate ca;
    private final Server server;
    private final AtomicLong ids = new AtomicLong();

    /** Activations waiting for their OTP, by user. */
    private final Map<String, Pending> pending = new LinkedHashMap<>();
    /** Activated devices, by user. */
    private final Map<String, Device> devices = new LinkedHashMap<>();
    /** Challenges sent and not yet answered, by id. */
    private final Map<String, Sent> challenges = new LinkedHashMap<>();
    /** What it was sent and what it answered, in order. */
    private final List<String> log = new ArrayList<>();

    private static final class Pending {
        String activationId;
        String userId;
        PublicKey publicKey;
        String deviceId;
        StreamObserver<DynamicMessage> stream;
    }

    private static final class Device {
        String userId;
        String activationId;
        String deviceId;
        PublicKey publicKey;
        StreamObserver<DynamicMessage> stream;
    }

    private static final class Sent {
        String user;
        long nonce;
        int type;
        Map<String, String> items;
    }

    /** On 127.0.0.1 for the user "user" with password "password" and OTP "123456". */
    public DokaTrustServer(int port) throws Exception {
        this(port, "127.0.0.1", "user", "password", "123456");
    }

    public DokaTrustServer(int port, String host, String user, String password, String otp) throws Exception {
        if (!java.net.InetAddress.getByName(host).isLoopbackAddress()) {
            throw new IllegalArgumentException("loopback only: " + host);
        }
        this.host = host;
        this.user = user;
        this.password = password;
        this.otp = otp;
        KeyStore caStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(CA_FILE)) {
            caStore.load(in, CA_PASSWORD);
        }
        ca = (X509Certificate) caStore.getCertificate("ca");
        caKeys = new KeyPair(ca.getPublicKey(), (PrivateKey) caStore.getKey("ca", CA_PASSWORD));
        KeyPair serverKeys = rsa();
        X509Certificate serverCertificate = certificate("CN=" + host, serverKeys.getPublic(), "CN=DokaTrust stand-in CA",
                caKeys.getPrivate(), false, host);
        char[] pass = "server".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setKeyEntry("server", serverKeys.getPrivate(), pass, new Certificate[] {serverCertificate, ca});
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, pass);
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("ca", ca);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        TlsServerCredentials.Builder tls = TlsServerCredentials.newBuilder().keyManager(keys.getKeyManagers())
                .trustManager(trust.getTrustManagers()).clientAuth(TlsServerCredentials.ClientAuth.OPTIONAL);
        ServerServiceDefinition activator = ServerServiceDefinition.builder("dzd.transec.v1.Activator")
                .addMethod(StreamStub.ACTIVATE, ServerCalls.asyncBidiStreamingCall(this::activate)).build();
        ServerServiceDefinition communicator = ServerServiceDefinition.builder("dzd.transec.v1.Communicator")
                .addMethod(StreamStub.dynamic("dzd.transec.v1.Communicator", "Communicate",
                        CommunicatorProto.communicateRequestDescriptor, CommunicatorProto.communicateResponseDescriptor),
                        ServerCalls.asyncBidiStreamingCall(this::communicate)).build();
        server = OkHttpServerBuilder.forPort(new InetSocketAddress(host, port), tls.build())
                .addService(activator)
                .addService(ServerInterceptors.intercept(communicator, new PeerInterceptor()))
                .build().start();
    }

    public String url() {
        return host + ":" + server.getPort();
    }

    public int port() {
        return server.getPort();
    }

    public void stop() {
        server.shutdownNow();
    }

    /** The user confirms the OTP the server sent: the waiting activation completes (or fails). */
    public synchronized void confirmOtp(String user, String code) throws Exception {
        awaitState(() -> pending.containsKey(user));
        Pending p = pending.remove(user);
        if (p == null) {
            throw new IllegalStateException("no activation waits for " + user);
        }
        log.add("otp " + user);
        if (!otp.equals(code)) {
            activation(p.stream, 5, "OTP verification failed", p, Map.of());
            return;
        }
        X509Certificate issued = certificate("CN=" + p.userId, p.publicKey, "CN=DokaTrust stand-in CA", caKeys.getPrivate(), false, null);
        Device device = new Device();
        device.userId = p.userId;
        device.activationId = p.activationId;
        device.deviceId = p.deviceId;
        device.publicKey = p.publicKey;
        devices.put(user, device);
        Map<String, String> items = new LinkedHashMap<>();
        items.put("certificate", pem("CERTIFICATE", issued.getEncoded()));
        items.put("sessionToken", UUID.randomUUID().toString());
        items.put("encryptionKey", hex(16));
        items.put("deviceKey", hex(16));
        activation(p.stream, 1, "Activation completed", p, items);
        p.stream.onCompleted();
    }

    /** The server stops waiting for the user's OTP: it closes the activation stream without a final status. */
    public synchronized void dropActivation(String user) throws Exception {
        awaitState(() -> pending.containsKey(user));
        log.add("dropped " + user);
        pending.remove(user).stream.onCompleted();
    }

    /** Puts a transaction challenge on the user's persistent stream; its id. */
    public synchronized String sendSigningChallenge(String user, String title, String amount) throws Exception {
        awaitState(() -> devices.containsKey(user) && devices.get(user).stream != null);
        Device device = devices.get(user);
        if (device == null || device.stream == null) {
            throw new IllegalStateException("no open stream for " + user);
        }
        List<Map<String, String>> rows = List.of(Map.of("label", "Amount", "value", amount));
        return challenge(device, user, 2, title, rows, Map.of());
    }

    /** Waits (up to 5 s) until the state holds, as a user waits for the SMS or the app to connect. */
    private void awaitState(java.util.function.BooleanSupplier state) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !state.getAsBoolean() && System.currentTimeMillis() < end; ) {
            wait(100);
        }
    }

    // ---- Activator

    private StreamObserver<DynamicMessage> activate(StreamObserver<DynamicMessage> responses) {
        return new StreamObserver<>() {
            @Override
            public void onNext(DynamicMessage request) {
                synchronized (DokaTrustServer.this) {
                    int operation = (Integer) ProtoDescriptors.get(request, "operation");
                    if (operation == 2) {
                        log.add("activation ack " + ProtoDescriptors.string(request, "message_id"));
                        return;
                    }
                    String name = ProtoDescriptors.string(request, "user_id");
                    log.add("activate " + name);
                    Pending p = new Pending();
                    p.stream = responses;
                    if (!user.equals(name) || !sha512(password).equals(ProtoDescriptors.string(request, "password_hash"))) {
                        activation(responses, 7, "Invalid credentials", p, Map.of());
                        responses.onCompleted();
                        return;
                    }
                    if (devices.containsKey(name)) {
                        activation(responses, 2, "Client already activated", p, Map.of());
                        responses.onCompleted();
                        return;
                    }
                    try {
                        p.publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(
                                new org.bouncycastle.util.io.pem.PemReader(new java.io.StringReader(
                                        ProtoDescriptors.string(request, "public_key"))).readPemObject().getContent()));
                    } catch (Exception e) {
                        activation(responses, 6, "Security checks failed", p, Map.of());
                        responses.onCompleted();
                        return;
                    }
                    DynamicMessage device = (DynamicMessage) ProtoDescriptors.get(request, "device");
                    p.deviceId = ProtoDescriptors.string(device, "device_id");
                    p.activationId = "A-" + ids.incrementAndGet();
                    p.userId = "U-" + name;
                    pending.put(name, p);
                    DokaTrustServer.this.notifyAll();
                    activation(responses, 3, "OTP sent", p,
                            Map.of("token", hex(8), "model", ProtoDescriptors.string(device, "brand") + " " + ProtoDescriptors.string(device, "model")));
                }
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onCompleted() {
            }
        };
    }

    private void activation(StreamObserver<DynamicMessage> stream, int status, String message, Pending p, Map<String, String> items) {
        DynamicMessage.Builder b = DynamicMessage.newBuilder(ActivatorProto.responseDescriptor);
        ProtoDescriptors.set(b, "status", status);
        ProtoDescriptors.set(b, "status_message", message);
        ProtoDescriptors.set(b, "user_id", p.userId == null ? "" : p.userId);
        ProtoDescriptors.set(b, "activation_id", p.activationId == null ? "" : p.activationId);
        ProtoDescriptors.putMap(b, "items", items);
        ProtoDescriptors.set(b, "message_id", "m" + ids.incrementAndGet());
        log.add("activation status " + ActivatorProto.STATUSES[status]);
        stream.onNext(b.build());
    }

    // ---- Communicator

    private StreamObserver<DynamicMessage> communicate(StreamObserver<DynamicMessage> responses) {
        X509Certificate peer = PEER.get();
        return new StreamObserver<>() {
            @Override
            public void onNext(DynamicMessage message) {
                synchronized (DokaTrustServer.this) {
                    try {
                        handle(ActivationRequest.from(message), peer, responses);
                    } catch (Exception e) {
                        log.add("error " + e);
                        respond(responses, 10, "Invalid operation: " + e.getMessage(), null, 0, false, Map.of());
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                closed(responses);
            }

            @Override
            public void onCompleted() {
                closed(responses);
                responses.onCompleted();
            }
        };
    }

    private synchronized void closed(StreamObserver<DynamicMessage> stream) {
        for (Device d : devices.values()) {
            if (d.stream == stream) {
                d.stream = null;
            }
        }
    }

    private void handle(ActivationRequest request, X509Certificate peer, StreamObserver<DynamicMessage> stream) throws Exception {
        String name = null;
        Device device = null;
        for (Map.Entry<String, Device> e : devices.entrySet()) {
            if (peer != null && e.getValue().publicKey.equals(peer.getPublicKey())) {
                name = e.getKey();
                device = e.getValue();
            }
        }
        log.add("request " + request.operation + " from " + (name == null ? "an unknown device" : name));
        if (device == null) {
            stream.onError(Status.PERMISSION_DENIED.withDescription("device not activated").asRuntimeException());
            return;
        }
        device.stream = stream;
        notifyAll();
        switch (request.operation) {
            case 1: // CONNECT
                respond(stream, 1, "Connection successful", null, 0, false, Map.of());
                break;
            case 2: // LOGIN
                if (!sha512(password).equals(request.passwordHash)) {
                    respond(stream, 4, "Invalid login", null, 1, false, Map.of());
                } else {
                    challenge(device, name, 1, "Login", List.of(), request.items);
                }
                break;
            case 3: // SIGN
                answer(device, name, request, stream);
                break;
            case 4: // DEACTIVATE
                devices.remove(name);
                respond(stream, 16, "Deactivation successful", null, 0, false, Map.of());
                break;
            case 5: // MESSAGE_ACK
                break;
            default:
                respond(stream, 10, "Invalid operation", null, 0, false, Map.of());
        }
    }

    private String challenge(Device device, String name, int type, String title, List<Map<String, String>> rows,
            Map<String, String> items) throws Exception {
        Sent sent = new Sent();
        sent.user = name;
        sent.nonce = RANDOM.nextInt(1_000_000);
        sent.type = type;
        sent.items = items;
        String id = "C-" + ids.incrementAndGet();
        challenges.put(id, sent);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        long now = System.currentTimeMillis();
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", id);
        json.put("type", new String[] {"UNSPECIFIED", "LOGIN", "TRANSACTION", "DOCUMENT", "EXTERNAL_LOGIN"}[type]);
        json.put("createTime", format.format(new Date(now)));
        json.put("expireTime", format.format(new Date(now + 120_000)));
        json.put("nonce", sent.nonce);
        json.put("userId", device.userId);
        json.put("title", title);
        json.put("description", title);
        json.put("items", rows);
        String content = encrypt(new Gson().toJson(json), device.publicKey);
        respond(device.stream, 7, "Challenge generated", content, type, false, Map.of());
        return id;
    }

    private void answer(Device device, String name, ActivationRequest request, StreamObserver<DynamicMessage> stream) throws Exception {
        String content = request.challengeResponse == null ? "" : request.challengeResponse.content;
        JsonObject json = content.isEmpty() ? new JsonObject() : new Gson().fromJson(content, JsonObject.class);
        Sent sent = json.has("id") ? challenges.get(json.get("id").getAsString()) : null;
        Signature verify = Signature.getInstance("SHA256withRSA");
        verify.initVerify(device.publicKey);
        verify.update(content.getBytes(StandardCharsets.UTF_8));
        boolean valid = sent != null && name.equals(sent.user) && json.get("nonce").getAsLong() == sent.nonce + 1
                && verify.verify(Base64.getDecoder().decode(request.challengeResponse.signature));
        int type = sent == null ? 0 : sent.type;
        if (!valid) {
            log.add("challenge answer rejected");
            respond(stream, 5, "Invalid challenge response", null, type, false, Map.of());
            return;
        }
        challenges.remove(json.get("id").getAsString());
        boolean signed = json.has("isSigned") && json.get("isSigned").getAsBoolean();
        boolean cancelled = json.has("isCancelled") && json.get("isCancelled").getAsBoolean();
        if (type == 1) {
            Map<String, String> items = new LinkedHashMap<>();
            items.put("sessionId", UUID.randomUUID().toString());
            items.put("isFirstLogin", "false");
            items.put("isExpired", "false");
            items.put("isAllowed", "true");
            log.add("login " + name + " with " + request.items);
            respond(stream, 8, "Login successful", "", type, true, items);
        } else if (signed && !cancelled) {
            log.add("signed " + json.get("id").getAsString());
            respond(stream, 8, "Signing successful", "", type, true, Map.of("transactionId", json.get("id").getAsString()));
        } else {
            log.add((cancelled ? "cancelled " : "declined ") + json.get("id").getAsString());
            respond(stream, 17, "Signing request cancelled", "", type, false, Map.of());
        }
    }

    private void respond(StreamObserver<DynamicMessage> stream, int status, String message, String challenge, int type,
            boolean signed, Map<String, String> items) {
        log.add("status " + proto.ResponseStatus.forNumber(status));
        stream.onNext(PersistentResponse.toMessage(status, message, challenge, type, signed, items, "m" + ids.incrementAndGet()));
    }

    /** Keeps the TLS peer's certificate for the call. */
    private static final class PeerInterceptor implements ServerInterceptor {
        @Override
        public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(ServerCall<ReqT, RespT> call, Metadata headers,
                ServerCallHandler<ReqT, RespT> next) {
            X509Certificate peer = null;
            SSLSession session = call.getAttributes().get(Grpc.TRANSPORT_ATTR_SSL_SESSION);
            try {
                if (session != null) {
                    peer = (X509Certificate) session.getPeerCertificates()[0];
                }
            } catch (SSLPeerUnverifiedException e) {
                peer = null;
            }
            return Contexts.interceptCall(Context.current().withValue(PEER, peer), call, headers, next);
        }
    }

    // ---- crypto

    private static KeyPair rsa() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    /** A certificate for the key, signed with the issuer's key; a host puts it in the subject alternative names. */
    private static X509Certificate certificate(String subject, PublicKey key, String issuer, PrivateKey issuerKey, boolean ca,
            String host) throws Exception {
        V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
        AlgorithmIdentifier algorithm = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption,
                org.bouncycastle.asn1.DERNull.INSTANCE);
        tbs.setSerialNumber(new ASN1Integer(new BigInteger(64, RANDOM)));
        tbs.setIssuer(new X500Name(issuer));
        tbs.setSubject(new X500Name(subject));
        tbs.setStartDate(new Time(new Date(System.currentTimeMillis() - 60_000)));
        tbs.setEndDate(new Time(new Date(System.currentTimeMillis() + 365L * 86_400_000)));
        tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(key.getEncoded()));
        tbs.setSignature(algorithm);
        ExtensionsGenerator extensions = new ExtensionsGenerator();
        extensions.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
        if (host != null) {
            extensions.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[] {
                new GeneralName(GeneralName.iPAddress, host), new GeneralName(GeneralName.dNSName, "localhost")}));
        }
        tbs.setExtensions(extensions.generate());
        TBSCertificate certificate = tbs.generateTBSCertificate();
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(issuerKey);
        signature.update(certificate.getEncoded());
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(certificate);
        v.add(algorithm);
        v.add(new DERBitString(signature.sign()));
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(new DERSequence(v).getEncoded()));
    }

    /** The challenge JSON for the device: RSA-wrapped AES key (256 bytes), AES-CBC payload, 16-byte IV; Base64. */
    private static String encrypt(String json, PublicKey key) throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey aes = generator.generateKey();
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, key);
        byte[] wrapped = rsa.doFinal(aes.getEncoded());
        Cipher cbc = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cbc.init(Cipher.ENCRYPT_MODE, aes, new IvParameterSpec(iv));
        byte[] payload = cbc.doFinal(json.getBytes(StandardCharsets.UTF_8));
        byte[] all = new byte[wrapped.length + payload.length + iv.length];
        System.arraycopy(wrapped, 0, all, 0, wrapped.length);
        System.arraycopy(payload, 0, all, wrapped.length, payload.length);
        System.arraycopy(iv, 0, all, wrapped.length + payload.length, iv.length);
        return Base64.getEncoder().encodeToString(all);
    }

    private static String sha512(String text) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String pem(String type, byte[] der) {
        return "-----BEGIN " + type + "-----\n" + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(der) + "\n-----END " + type + "-----\n";
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return new BigInteger(1, b).toString(16);
    }

    /** What it kept: the activated devices, the activations waiting for their OTP, the challenges open, then the exchange. */
    @Override
    public synchronized String toString() {
        StringBuilder out = new StringBuilder("DokaTrust server " + url() + "\n");
        devices.forEach((name, d) -> out.append("  device of ").append(name).append(": ").append(d.deviceId)
                .append(", activation ").append(d.activationId).append(d.stream != null ? ", stream open" : "").append('\n'));
        pending.forEach((name, p) -> out.append("  waiting for OTP: ").append(name).append(", activation ").append(p.activationId).append('\n'));
        challenges.forEach((id, c) -> out.append("  challenge open: ").append(id).append(" for ").append(c.user).append('\n'));
        log.forEach(line -> out.append("  ").append(line).append('\n'));
        return out.toString();
    }
}
