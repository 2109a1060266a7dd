package com.torletor.idverify.networkutils;

import android.content.Context;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.torletor.idverify.models.VSession;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The SDK's one Volley queue. Requests go out over OkHttp, which speaks every method Volley names
 * (PATCH included). With SSL pinning on (VSession.ssl_pinning) and certificates given
 * (setCertificate: the name of a raw resource, as the back office's are named, or PEM or base64 DER;
 * setSSLCertificateBase64), HTTPS trusts those certificates only.
 */
public final class RequestQueueManager {
    public static RequestQueueManager instance;
    private final Context context;
    private RequestQueue requestQueue;

    private RequestQueueManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(context);
        }
        return instance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // what Volley.newRequestQueue builds, without that class's legacy Apache HTTP branch
            requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                    new BasicNetwork(new OkHttpStack(buildClient(context, VSession.getInstance()))));
            requestQueue.start();
        }
        return requestQueue;
    }

    static OkHttpClient buildClient(Context context, VSession session) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        List<String> pins = new ArrayList<>(session.getCertificates());
        if (session.getSSLCertificateBase64() != null) pins.add(session.getSSLCertificateBase64());
        if (Boolean.TRUE.equals(session.isSSLPinningSet()) && !pins.isEmpty()) {
            try {
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null, null);
                java.security.cert.CertificateFactory factory = java.security.cert.CertificateFactory.getInstance("X.509");
                for (int i = 0; i < pins.size(); i++) {
                    String pin = pins.get(i).trim();
                    int raw = context.getResources().getIdentifier(pin, "raw", context.getPackageName());
                    try (java.io.InputStream in = raw != 0 ? context.getResources().openRawResource(raw) : new ByteArrayInputStream(
                            pin.startsWith("-----") ? pin.getBytes(StandardCharsets.US_ASCII) : Base64.decode(pin, Base64.DEFAULT))) {
                        keyStore.setCertificateEntry("pin" + i, factory.generateCertificate(in));
                    }
                }
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);
                X509TrustManager trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new javax.net.ssl.TrustManager[]{trustManager}, null);
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
                throw new IllegalStateException("SSL pinning: unreadable certificate", e);
            }
        }
        return builder.build();
    }

    /** Volley's HTTP stack on OkHttp. */
    static final class OkHttpStack extends BaseHttpStack {
        private final OkHttpClient client;

        OkHttpStack(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
            int timeout = request.getTimeoutMs();
            OkHttpClient call = client.newBuilder().callTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS).connectTimeout(timeout, TimeUnit.MILLISECONDS).build();
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) builder.header(h.getKey(), h.getValue());
            for (Map.Entry<String, String> h : additionalHeaders.entrySet()) builder.header(h.getKey(), h.getValue());
            byte[] body = request.getBody();
            RequestBody requestBody = body == null ? null : RequestBody.create(body, MediaType.parse(request.getBodyContentType()));
            switch (request.getMethod()) {
                case Request.Method.GET: builder.get(); break;
                case Request.Method.DELETE: builder.delete(requestBody); break;
                case Request.Method.HEAD: builder.head(); break;
                case Request.Method.POST: builder.post(orEmpty(requestBody)); break;
                case Request.Method.PUT: builder.put(orEmpty(requestBody)); break;
                case Request.Method.PATCH: builder.patch(orEmpty(requestBody)); break;
                default: builder.method(methodName(request.getMethod()), requestBody);
            }
            Response response = call.newCall(builder.build()).execute();
            List<Header> headers = new ArrayList<>();
            for (String name : response.headers().names()) {
                for (String value : response.headers(name)) headers.add(new Header(name, value));
            }
            byte[] content = response.body() == null ? new byte[0] : response.body().bytes();
            response.close();
            return new HttpResponse(response.code(), headers, content);
        }

        private static RequestBody orEmpty(RequestBody body) {
            return body != null ? body : RequestBody.create(new byte[0], null);
        }

        private static String methodName(int method) {
            return method == Request.Method.OPTIONS ? "OPTIONS" : "TRACE";
        }
    }
}
