/*
 * Sends JSON API requests over HttpURLConnection and hands the parsed reply or an error to
 * listeners. buildTask wraps a request in a task and attaches every registered callback, then a
 * completion listener. RequestRunnable.run does the exchange itself. It opens the connection and
 * applies a chosen SSL socket factory and a pinning hostname verifier. It adds headers with the
 * encoded key info and an RSA-wrapped per-request session key, writes the body, then reads the
 * reply and decrypts it when a response header marks it. The session key made in run both encrypts
 * the body and decrypts the reply, so both halves must stay in the same call.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.util.Base64;

import com.valranix.appconnect.sdk.AppConnectInternal;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

import unnamed.ArrayStore;
import unnamed.CipherResult;
import unnamed.CompletionListener;
import unnamed.DeviceTask;
import unnamed.FailureListener;
import unnamed.HeaderNames;
import unnamed.JsonSuccessListener;
import unnamed.KeyProvider;
import unnamed.Logger2;
import unnamed.ProbeTask;
import unnamed.ProtectedValue;
import unnamed.RequestDescriptor;
import unnamed.ResultHolder;
import unnamed.SdkCore;
import unnamed.SslFactoryProvider;
import unnamed.Strings;
import unnamed.SuccessListener;
import unnamed.TaskRunner;

public final class ApiRequestClient {

    /**
     * Passed to ApiRequest.buildUrl to form the request URL.
     */
    public final String endpointKey;
    /**
     * Primary factory; selectSslFactory tries it first unless the request is a retry.
     */
    public final SslFactoryProvider<SSLSocketFactory> sslFactory;
    /**
     * Factory that selectSslFactory prefers once the request's retryCount is above zero.
     */
    public final SslFactoryProvider<SSLSocketFactory> fallbackSslFactory;
    public final CryptoHelper config;
    /**
     * Base64 of config.keyInfo's string form, computed once in the constructor and sent on every
     * request in the key-info header.
     */
    public final String encodedConfig;
    /**
     * Set to false in the constructor; one of the three conditions that together turn off body
     * encryption in run.
     */
    public final boolean useCachedResponse;
    public final BatchBuffer<ApiRequest> requestQueue;
    public final ExecutorService executor = ThreadPools.serialExecutor;
    public final SslTrustProbe connectivityHelper = new SslTrustProbe();
    /**
     * Wraps the platform default verifier with the pinner from PinConfig; run sets it only on
     * HTTPS connections that got a socket factory.
     */
    public final PinningHostnameVerifier hostnameVerifier;
    public final Context context;
    public String sessionToken;

    public ApiRequestClient(CryptoHelper config, String endpointKey,
                     SslFactoryProvider sslFactory, SslFactoryProvider fallbackSslFactory,
                     PinningHostnameVerifier.PinConfig pinConfig, Context context,
                     BatchBuffer requestQueue) {
        this.endpointKey = endpointKey;
        this.sslFactory = sslFactory;
        this.fallbackSslFactory = fallbackSslFactory;
        this.config = config;
        // Flag 10 is Base64.URL_SAFE | Base64.NO_WRAP, so the value fits in a single header line.
        this.encodedConfig = Base64.encodeToString(
                config.keyInfo.toString().getBytes(), 10);

        HostnameVerifier defaultVerifier =
                HttpsURLConnection.getDefaultHostnameVerifier();
        this.hostnameVerifier =
                new PinningHostnameVerifier(defaultVerifier, pinConfig.pinner);
        this.context = context;
        this.requestQueue = requestQueue;
        this.useCachedResponse = false;
    }

    /**
     * Walked in insertion order by buildTask, so callbacks added later only affect tasks built
     * afterwards.
     */
    public final LinkedList<CallbackEntry> callbacks =
            new LinkedList<CallbackEntry>();

    public final LinkedList listeners =
            new LinkedList<>();

    /**
     * Builds a task from a ProbeTask and a fresh ResultHolder through TaskRunner, then attaches
     * all callbacks followed by a CompletionListener for this request.
     */
    public final DeviceTask buildTask(ApiRequest request) {
        ProbeTask probe = new ProbeTask(this, request);
        ResultHolder holder = new ResultHolder();
        TaskRunner<JSONObject> runner = new TaskRunner<JSONObject>(probe, holder);
        DeviceTask<JSONObject> task = (DeviceTask<JSONObject>) runner.handle.task;

        for (CallbackEntry cb : callbacks) {
            // A CallbackEntry with a null executor is attached without one.
            if (cb.executor != null) {
                task.addListener(cb.executor, cb.listener);
            } else {
                task.addListener(cb.listener);
            }
        }
        task.addListener(new CompletionListener(this, request));
        return task;
    }

    public final class RequestRunnable<ResponseType extends JsonResultListener>
            implements Runnable {

        public final ApiRequest<ResponseType> request;
        /**
         * Result sink; run reports outcomes to it through succeed and fail.
         */
        public final ArrayStore store = new ArrayStore(3);

        public RequestRunnable(ApiRequest request) {
            this.request = request;
        }

        @Override
        public final void run() {
            final ArrayStore cb = store;
            final ApiRequestClient client = ApiRequestClient.this;
            final ApiRequest<ResponseType> req = request;

            try {
                Logger2.info(req.toString(), null);

                String url = req.buildUrl(client.endpointKey);
                String reqUrl = req.buildUrl(client.endpointKey);
                // Keeps the request URL so HTTP error exceptions can carry it.
                RequestDescriptor desc = new RequestDescriptor(reqUrl);
                HttpURLConnection conn =
                        (HttpURLConnection) AppConnectInternal.openConnection(new URL(url));
                conn.setConnectTimeout(req.connectTimeout);
                conn.setReadTimeout(req.readTimeout);
                conn.setRequestMethod(req.method.getValue());

                // The factory and the pinning verifier are applied only when a factory was found
                // and the connection is HTTPS; plain HTTP connections get neither.
                SSLSocketFactory fct = selectSslFactory(req);
                if (fct != null && conn instanceof HttpsURLConnection) {
                    HttpsURLConnection ssl = (HttpsURLConnection) conn;
                    ssl.setSSLSocketFactory(fct);
                    ssl.setHostnameVerifier(client.hostnameVerifier);
                }

                boolean trusted = SslTrustProbe.isTrustRejected();

                boolean shouldCache = req.cacheEnabled;
                // With cacheEnabled set and trust rejected, the request fails before anything is
                // sent, using the integer from HeaderNames.retryDelay.
                if (shouldCache && trusted) {
                    cb.fail(new ApiException2(
                            ((Integer) HeaderNames.retryDelay.deserialize()).intValue()));
                    return;
                }
                // Encryption is off only when all three hold: useCachedResponse is true, trust is
                // not rejected, and a factory was chosen. If any one fails, for example fct is
                // null, the body is encrypted.
                boolean encryptBody = !(client.useCachedResponse && !trusted
                        && fct != null);

                // Fresh 16 random bytes per run; the same key encrypts the body, signs the key id
                // and decrypts the response.
                byte[] sessionKey = new byte[16];
                client.config.random.nextBytes(sessionKey);
                SdkCore sdkCore = SdkCore.instance;

                req.baseUrl = null;

                // Caller headers go first; the protocol headers below use addRequestProperty, so a
                // clashing name gets an extra value rather than a replacement.
                for (Map.Entry<String, String> e : req.headers.entrySet()) {
                    conn.addRequestProperty(e.getKey(), e.getValue());
                }

                ProtectedValue hMarker = HeaderNames.encryptedMarker;
                ProtectedValue hEncHdr = HeaderNames.encryptedHeader;

                // Tells the server whether the body is encrypted, using one of two marker values.
                if (encryptBody) {
                    conn.addRequestProperty((String) hEncHdr.deserialize(),
                            (String) hMarker.deserialize());
                } else {
                    conn.addRequestProperty((String) hEncHdr.deserialize(),
                            (String) HeaderNames.plainMarker.deserialize());
                }
                conn.addRequestProperty(
                        (String) HeaderNames.keyInfoHeader.deserialize(),
                        client.encodedConfig);
                conn.addRequestProperty(
                        (String) HeaderNames.versionHeader.deserialize(),
                        "1.8.1");

                // The session key is passed through wrapKey, then RSA-encrypted, and sent as
                // NO_WRAP Base64 (flag 2).
                CipherResult wrapped = client.config.encryptRsa(
                        client.config.wrapKey(sessionKey).toString().getBytes());
                conn.addRequestProperty(
                        (String) HeaderNames.wrappedKeyHeader.deserialize(),
                        Base64.encodeToString((byte[]) wrapped.data, 2));

                String payload = null;
                KeyProvider body = req.body;
                if (body != null) {
                    payload = body.getKey();
                    // The plaintext payload is logged only when checkSsl is set.
                    if (req.checkSsl) {
                        Logger2.info(payload, null);
                    }
                }

                // For retryable requests, buildRequest yields a key id; that id is AES-encrypted
                // with the session key for one header, and NativeBridge derives a token from it
                // for another.
                if (req.retryable) {
                    CryptoHelper.EncodedPayload ep =
                            client.config.buildRequest(req, payload);
                    String kid = ep.keyId;
                    CipherResult enc =
                            client.config.encryptAes(kid, sessionKey);
                    String b64 = Base64.encodeToString(
                            (byte[]) enc.data, 2);
                    conn.addRequestProperty(
                            (String) HeaderNames.signatureHeader.deserialize(), b64);
                    String sig = NativeBridge.deriveToken(kid, client.context);
                    conn.addRequestProperty(
                            (String) HeaderNames.tokenHeader.deserialize(), sig);
                }

                // A body is written only when the payload has text. The length header matches the
                // bytes actually sent: the ciphertext length when encrypting, else the UTF-8 byte
                // count.
                if (Strings.hasText(payload)) {
                    byte[] out;
                    ProtectedValue hLength =
                            HeaderNames.contentLengthHeader;
                    if (encryptBody) {
                        CipherResult bodyEnc =
                                client.config.encryptAes(payload, sessionKey);
                        String avSec =
                                (String) hLength.deserialize();
                        conn.setRequestProperty(avSec,
                                "" + ((byte[]) bodyEnc.data).length);
                        out = (byte[]) bodyEnc.data;
                    } else {
                        out = payload.getBytes(StandardCharsets.UTF_8);
                        String avSec =
                                (String) hLength.deserialize();
                        conn.setRequestProperty(avSec,
                                "" + out.length);
                    }
                    // setDoOutput must precede getOutputStream; closing the DataOutputStream also
                    // closes the connection's stream.
                    conn.setDoOutput(true);
                    OutputStream os = conn.getOutputStream();
                    DataOutputStream dos = new DataOutputStream(os);
                    try {
                        dos.write(out);
                    } finally {
                        dos.close();
                    }
                }

                // The timing covers only waiting for the status line, because the body has already
                // been written.
                long t0 = System.currentTimeMillis();
                int code = conn.getResponseCode();
                long t1 = System.currentTimeMillis();
                StringBuilder sb = new StringBuilder();

                // Any 2xx code reads the input stream; other codes read the error stream, which
                // can be null.
                boolean ok = code >= 200 && code < 300;
                InputStream is = null;
                try {
                    is = ok ? conn.getInputStream() : conn.getErrorStream();
                    if (is == null) {
                        // With no stream the body text is empty, so the exception carries only the
                        // code and the request URL.
                        cb.fail(new ApiException2(code, sb.toString(), desc));
                        return;
                    }
                    String respHeaderVal =
                            conn.getHeaderField((String) HeaderNames.responseHeader.deserialize());
                    // A missing response header is only logged; processing continues.
                    if (respHeaderVal == null) {
                        Logger2.warn("#NET12#" + req.path, null);
                    }

                    ProtectedValue encHdr = HeaderNames.encryptedHeader;
                    ProtectedValue encMark =
                            HeaderNames.encryptedMarker;
                    String encMeta = conn.getHeaderField(
                            (String) encHdr.deserialize());

                    // The encrypted path buffers the whole stream in 1 KB reads before decrypting
                    // with this run's session key. The plain path reads lines in the default
                    // charset and ends each with a newline.
                    if (encMeta != null
                            && encMeta.contains((CharSequence) encMark.deserialize())) {
                        ByteArrayOutputStream bufOut =
                                new ByteArrayOutputStream();
                        byte[] tmp = new byte[1024];
                        int n;
                        while ((n = is.read(tmp)) != -1) {
                            bufOut.write(tmp, 0, n);
                        }
                        String dec = client.config.decryptAes(
                                bufOut.toByteArray(), sessionKey);
                        sb.append(dec);
                    } else {
                        BufferedReader rd =
                                new BufferedReader(new InputStreamReader(is));
                        String ln;
                        while ((ln = rd.readLine()) != null) {
                            sb.append(ln);
                            sb.append('\n');
                        }
                    }

                    long elapsed = t1 - t0;
                    // followRedirects decides whether the response body is included in the log
                    // line.
                    if (req.followRedirects) {
                        Logger2.info("#NET08#" + req.toString()
                                + " #NET02#" + code
                                + "#NET03#" + elapsed
                                + "#NET04#" + sb.toString(), null);
                    } else {
                        Logger2.info("#NET08#" + req.toString()
                                + " #NET02#" + code
                                + "#NET03#" + elapsed
                                + "#NET04#", null);
                    }

                    if (ok) {
                        // A body that is not a JSON object throws here and is reported through the
                        // inner catch as a failure.
                        JSONObject json = new JSONObject(sb.toString());
                        cb.succeed(json);
                    } else {
                        cb.fail(new ApiException2(
                                code, sb.toString(), desc));
                    }
                } catch (Exception e) {
                    Logger2.info("#NET05#", e);
                    cb.fail(e);
                } finally {
                    // An exception from close escapes to the outer catch, which calls fail as
                    // well.
                    if (is != null) {
                        is.close();
                    }
                }
            } catch (Exception e) {
                Logger2.error("#NET06#", e);
                cb.fail(e);
            } catch (Throwable t) {
                // Non-Exception throwables are wrapped in an Exception so the sink always receives
                // an Exception.
                Logger2.error("#NET07#", t);
                cb.fail(new Exception(t));
            }
        }

        /**
         * Returns a factory by preference. Retries (retryCount > 0) take the fallback then the
         * primary; first attempts take the primary then the fallback. For example, retryCount 1
         * with both set gives the fallback. Any throwable from get yields null, which leaves the
         * connection's default SSL settings in place.
         */
        public final SSLSocketFactory selectSslFactory(ApiRequest<?> request) {
            try {
                ApiRequestClient c = ApiRequestClient.this;
                if (request.retryCount > 0) {
                    if (c.fallbackSslFactory != null) return c.fallbackSslFactory.get();
                    if (c.sslFactory != null) return c.sslFactory.get();
                } else {
                    if (c.sslFactory != null) return c.sslFactory.get();
                    if (c.fallbackSslFactory != null) return c.fallbackSslFactory.get();
                }
            } catch (Throwable ignore) {
            }
            return null;
        }
    }

    /**
     * Pairs a listener for JSON results with the executor it should run on.
     */
    public static final class JsonCallback {
        public final Executor executor;
        public final SuccessListener<JSONObject> jsonListener;

        public JsonCallback(ExecutorService e, JsonSuccessListener l) {
            executor = e;
            jsonListener = l;
        }

        public JsonCallback() {
            throw null;
        }
    }

    /**
     * Pairs a failure listener with an optional executor; buildTask attaches each entry to every
     * new task.
     */
    public static final class CallbackEntry {
        public final Executor executor;
        public final FailureListener listener;

        public CallbackEntry(ExecutorService e, FailureListener l) {
            executor = e;
            listener = l;
        }
    }
}
