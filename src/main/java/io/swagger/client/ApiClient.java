package io.swagger.client;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the API classes' requests to basePath with OkHttp: the body as JSON, the default headers
 * on every request, and the reply parsed with {@link JSON}.
 */
public class ApiClient {

    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");

    private String basePath = "http://localhost";
    private final Map<String, String> defaultHeaderMap = new HashMap<>();
    private final JSON json = new JSON();
    private OkHttpClient httpClient;

    public ApiClient() {
        httpClient = new OkHttpClient();
    }

    /**
     * @param timeout connect, read and write timeout in seconds
     */
    public ApiClient(int timeout) {
        httpClient = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .build();
    }

    public ApiClient setBasePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    public ApiClient addDefaultHeader(String key, String value) {
        defaultHeaderMap.put(key, value);
        return this;
    }

    /**
     * Trusts only the certificates read from the stream for HTTPS; null keeps the system's trust.
     *
     * @throws IllegalArgumentException if the stream holds no certificate
     */
    public ApiClient setSslCaCert(InputStream sslCaCert) {
        if (sslCaCert == null) {
            return this;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(sslCaCert);
            if (certificates.isEmpty()) {
                throw new IllegalArgumentException("expected non-empty set of trusted certificates");
            }
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            int index = 0;
            for (Certificate certificate : certificates) {
                keyStore.setCertificateEntry("ca" + index++, certificate);
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, null);
            httpClient = httpClient.newBuilder()
                    .sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0])
                    .build();
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return this;
    }

    /**
     * Builds the call for basePath + path, with body (when not null) sent as JSON.
     */
    public Call buildCall(String method, String path, Object body) {
        RequestBody requestBody = body == null ? null : RequestBody.create(json.serialize(body), JSON_TYPE);
        if (requestBody == null && !"GET".equals(method)) {
            requestBody = RequestBody.create(new byte[0], JSON_TYPE);
        }
        Request.Builder builder = new Request.Builder()
                .url(basePath + path)
                .header("Accept", "application/json")
                .method(method, requestBody);
        for (Map.Entry<String, String> header : defaultHeaderMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return httpClient.newCall(builder.build());
    }

    public <T> ApiResponse<T> execute(Call call, Type returnType) throws ApiException {
        try (Response response = call.execute()) {
            return new ApiResponse<>(response.code(), response.headers().toMultimap(), this.<T>handleResponse(response, returnType));
        } catch (IOException e) {
            throw new ApiException(e.toString(), e, 0, null);
        }
    }

    public <T> void executeAsync(Call call, final Type returnType, final ApiCallback<T> callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(new ApiException(e.toString(), e, 0, null), 0, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result;
                try (Response closing = response) {
                    result = handleResponse(closing, returnType);
                } catch (ApiException e) {
                    callback.onFailure(e, e.getCode(), e.getResponseHeaders());
                    return;
                } catch (IOException e) {
                    callback.onFailure(new ApiException(e.toString(), e, response.code(), response.headers().toMultimap()),
                            response.code(), response.headers().toMultimap());
                    return;
                }
                callback.onSuccess(result, response.code(), response.headers().toMultimap());
            }
        });
    }

    /**
     * Parses a 2xx body into returnType (null for an empty body); any other code is an ApiException
     * carrying the code, the headers and the body as its message.
     */
    private <T> T handleResponse(Response response, Type returnType) throws ApiException, IOException {
        Map<String, List<String>> headers = response.headers().toMultimap();
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        if (!response.isSuccessful()) {
            String message = text.isEmpty() ? response.message() : text;
            throw new ApiException(message, null, response.code(), headers);
        }
        if (text.isEmpty()) {
            return null;
        }
        try {
            return json.deserialize(text, returnType);
        } catch (RuntimeException e) {
            throw new ApiException(e.getMessage(), e, response.code(), headers);
        }
    }
}
