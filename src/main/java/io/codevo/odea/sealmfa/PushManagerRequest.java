package io.codevo.odea.sealmfa;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import io.codevo.odea.sealmfa.nfc.NFCRequest;

import javax.net.ssl.HttpsURLConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivationParams;
import unnamed.ActivationResult;
import unnamed.AuthorizationResult;
import unnamed.ChangePinParams;
import unnamed.ChangePinResult;
import unnamed.ConfigScope;
import unnamed.ConfirmationHandler;
import unnamed.ForgotPinParams;
import unnamed.ForgotPinResult;
import unnamed.LoginParams;
import unnamed.PendingTransactionParams;
import unnamed.PinHandler;
import unnamed.PinRequestParams;
import unnamed.SanityCheckParams;
import unnamed.SanityCheckResult;
import unnamed.SealLoginResult;
import unnamed.TagHandler;
import unnamed.TransactionAuthorizationParams;
import unnamed.TransactionDetails;
import unnamed.CryptoPipeline;
import unnamed.DeviceSessionStore;
import unnamed.EventLogger;
import unnamed.PushStrings;
import unnamed.ResponseCallback;
import unnamed.SealLog;
import unnamed.SecureStorage2;
import unnamed.SocketProvider;
import unnamed.StringVault;
import unnamed.Tracker;

/**
 * The object behind SealMfa's getTracker, getLogger and getStorage, and the client PushManager
 * sends its requests through: it holds what the SDK's flows run on (store, cipher, key manager,
 * session store, pipeline, push settings) and sends requests to the Seal server, one at a time on
 * a background thread, over the SDK's TLS.
 */
public final class PushManagerRequest implements Tracker, EventLogger, ApiClient, AuthorizationService {
    private static final ExecutorService requests = Executors.newSingleThreadExecutor();

    final Context context;
    final SecureStorage2 prefs;
    final SecureKeyStore cipher;
    final ConfigScope executor;
    final DeviceSessionStore sessions;
    final LoginFailureCallback loginFailureCallback;
    final URL endpoint;
    final CryptoPipeline pipeline;
    final Map<String, String> pushOptions;
    final String pushChannel;
    final String pushTopic;
    final SecureKeyManager keyManager;
    final SocketProvider socketProvider;
    private volatile int timeout;
    private final SealFlows flows;

    public PushManagerRequest(Context context, SecureStorage2 prefs, SecureKeyStore cipher, ConfigScope executor,
                              DeviceSessionStore sessions, LoginFailureCallback loginFailureCallback, URL endpoint,
                              CryptoPipeline pipeline, Map<String, String> pushOptions, String pushChannel,
                              String pushTopic, SecureKeyManager keyManager, SocketProvider socketProvider) {
        this.context = context;
        this.prefs = prefs;
        this.cipher = cipher;
        this.executor = executor;
        this.sessions = sessions;
        this.loginFailureCallback = loginFailureCallback;
        this.endpoint = endpoint;
        this.pipeline = pipeline;
        this.pushOptions = pushOptions;
        this.pushChannel = pushChannel;
        this.pushTopic = pushTopic;
        this.keyManager = keyManager;
        this.socketProvider = socketProvider;
        this.flows = new SealFlows(requests, (path, method, body, headers) -> send(endpoint + path, method, body, headers), sessions,
                pipeline.hashStage.algorithm, pipeline.hashStage.encoding, pipeline.pluginStage != null ? pipeline.pluginStage.rules : null,
                context.getCacheDir(), (request, nfc) -> new SealMfaFlow.NfcStep(context, request, nfc));
    }

    @Override
    public void login(LoginParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                      Function1<? super SealLoginResult, Unit> result) {
        flows.login(params, pinPrompter, result);
    }

    @Override
    public void activate(ActivationParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                         Function1<? super ActivationResult, Unit> result) {
        flows.activate(params, pinPrompter, result);
    }

    @Override
    public void changePin(ChangePinParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                          Function1<? super ChangePinResult, Unit> result) {
        flows.changePin(params, pinPrompter, result);
    }

    @Override
    public void forgotPin(ForgotPinParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                          Function1<? super ForgotPinResult, Unit> result) {
        flows.forgotPin(params, pinPrompter, result);
    }

    @Override
    public void sanityCheck(SanityCheckParams params, Function1<? super SanityCheckResult, Unit> result) {
        flows.sanityCheck(params, result);
    }

    @Override
    public Future<PendingTransactionResult> getPendingTransactions(PendingTransactionParams params) {
        return flows.getPendingTransactions(params);
    }

    @Override
    public void authorizeTransaction(TransactionAuthorizationParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                                     Function2<? super TransactionDetails, ? super ConfirmationHandler, Unit> confirmation,
                                     Function1<? super AuthorizationResult, Unit> result) {
        flows.authorizeTransaction(params, pinPrompter, confirmation, result);
    }

    @Override
    public void authorizeTransactionWithNFC(TransactionAuthorizationParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                                            Function2<? super TransactionDetails, ? super ConfirmationHandler, Unit> confirmation,
                                            Function2<? super NFCRequest, ? super TagHandler, Unit> nfcRequest,
                                            Function1<? super AuthorizationResult, Unit> result) {
        flows.authorizeTransactionWithNFC(params, pinPrompter, confirmation, nfcRequest, result);
    }

    /** Connect and read timeout of each request in milliseconds, as the builder gave it; 0 leaves the platform's. */
    public void applyTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * The path is appended to the server URL. The handler gets every outcome, a failed connection
     * with code -1 and its error; onResponse gets each answer the server gives.
     */
    @Override
    public void enqueue(ApiCall.Request request, ResponseCallback handler, Function1<? super ApiCall.Response, Unit> onResponse,
                        Object tag, Class<?> errorType) {
        requests.execute(() -> {
            String url = endpoint + (request.path != null ? request.path : "");
            ApiCall.Response response;
            try {
                response = send(url, request.method, request.body, null);
            } catch (IOException e) {
                SealLog.error("$PMR0$ " + url, e);
                if (handler != null) {
                    handler.onResponse(url, -1, e, null, null);
                }
                return;
            }
            if (handler != null) {
                byte[] body = response.body != null ? response.body.getBytes(StandardCharsets.UTF_8) : null;
                handler.onResponse(url, response.code, null, body, response.headers);
            }
            if (onResponse != null) {
                onResponse.invoke(response);
            }
        });
    }

    /**
     * POSTs the token and its source as JSON. A 2xx answer is a success; otherwise the callback
     * gets the server's error body, or the connection's failure, as an ErrorResponseDTO.
     */
    @Override
    public void registerPushToken(String pushToken, DeviceTokenSource tokenSource,
                                  Function3<? super Boolean, ? super Void, ? super ErrorResponseDTO, Unit> callback) {
        requests.execute(() -> {
            String url = endpoint + (String) StringVault.reveal(PushStrings.tokenEndpointPath.data, PushStrings.tokenEndpointPath.key);
            boolean success = false;
            ErrorResponseDTO error = null;
            try {
                JSONObject body = new JSONObject().put("token", pushToken).put("source", tokenSource.name());
                ApiCall.Response response = send(url, "POST", body.toString(), null);
                success = response.code / 100 == 2;
                if (!success) {
                    error = ErrorResponseDTO.obtain(null, false, false, false, false, null);
                    error.parse(response.body);
                }
            } catch (IOException | JSONException e) {
                SealLog.error("$PMR1$ " + url, e);
                error = ErrorResponseDTO.obtain(null, e instanceof IOException, false, e instanceof IOException, false, e);
            }
            callback.invoke(success, null, error);
        });
    }

    private ApiCall.Response send(String url, String method, String body, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection instanceof HttpsURLConnection) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(socketProvider.getSocketFactory());
            }
            if (timeout > 0) {
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
            }
            connection.setRequestMethod(method != null ? method : "GET");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in != null ? read(in) : null;
            return new ApiCall.Response(code, text, connection.getHeaderFields());
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
