package io.codevo.odea.sealmfa;

import android.util.Base64;

import io.codevo.odea.sealmfa.exception.SealActivationException;
import io.codevo.odea.sealmfa.exception.SealAuthorizationException;
import io.codevo.odea.sealmfa.exception.SealChangePinException;
import io.codevo.odea.sealmfa.exception.SealException;
import io.codevo.odea.sealmfa.exception.SealForgotPinException;
import io.codevo.odea.sealmfa.exception.SealLoginException;
import io.codevo.odea.sealmfa.exception.SealSanityCheckException;
import io.codevo.odea.sealmfa.nfc.NFCRequest;
import io.codevo.odea.sealmfa.nfc.NFCRequestType;
import io.codevo.odea.sealmfa.pin.PinRequestType;
import io.codevo.odea.sealmfa.pin.PinStatus;
import io.codevo.odea.sealmfa.pin.UserPin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivationParams;
import unnamed.ActivationResult;
import unnamed.AuthorizationResult;
import unnamed.CaptchaAnswer;
import unnamed.CaptchaChallenge;
import unnamed.ChangePinParams;
import unnamed.ChangePinResult;
import unnamed.ConfirmationHandler;
import unnamed.DeviceSessionStore;
import unnamed.FlowParams;
import unnamed.ForgotPinParams;
import unnamed.ForgotPinResult;
import unnamed.LoginParams;
import unnamed.PendingTransactionParams;
import unnamed.PinHandler;
import unnamed.PinRequestParams;
import unnamed.PinStatusResult;
import unnamed.SanityCheckParams;
import unnamed.SanityCheckResult;
import unnamed.SealLog;
import unnamed.SealLoginResult;
import unnamed.SecureEntry;
import unnamed.TransactionAuthorizationParams;
import unnamed.TransactionDetails;
import unnamed.ValidationRule;

/**
 * The SDK's owner and transaction flows against the Seal server, as JSON requests to paths under
 * the server URL. The PIN never leaves the device: the server gets a proof of it, the digest (of
 * the builder's hash algorithm) of the owner id and the PIN. A PIN step is answered by the server
 * with 2xx, or with a PIN status (INVALID, LOCKED, ...) and an optional captcha; other errors carry
 * the flow's error code. Steps run one at a time on the SDK's request thread.
 */
final class SealFlows implements unnamed.Tracker, AuthorizationService {
    /** Sends one request; the path is appended to the server URL. */
    interface Transport {
        ApiCall.Response send(String path, String method, String body, Map<String, String> headers) throws IOException;
    }

    private final ExecutorService executor;
    private final Transport transport;
    private final DeviceSessionStore sessions;
    private final HashAlgorithm hashAlgorithm;
    private final Encoding encoding;
    private final ValidationRule[] rules;
    private final File documentsDir;
    private final Function2<NFCRequest, JSONObject, NfcDocumentStep> nfcSteps;

    SealFlows(ExecutorService executor, Transport transport, DeviceSessionStore sessions, HashAlgorithm hashAlgorithm,
              Encoding encoding, ValidationRule[] rules, File documentsDir, Function2<NFCRequest, JSONObject, NfcDocumentStep> nfcSteps) {
        this.executor = executor;
        this.transport = transport;
        this.sessions = sessions;
        this.hashAlgorithm = hashAlgorithm;
        this.encoding = encoding;
        this.rules = rules != null ? rules : new ValidationRule[0];
        this.documentsDir = documentsDir;
        this.nfcSteps = nfcSteps;
    }

    /** A server answer: its HTTP code and JSON body (empty when it sent none). */
    static final class Reply {
        final int code;
        final JSONObject json;

        Reply(int code, JSONObject json) {
            this.code = code;
            this.json = json;
        }

        boolean ok() {
            return code / 100 == 2;
        }

        /** The flow's error code the server gave, else the fallback. */
        String errorCode(String fallback) {
            return json.optString("code", fallback);
        }

        Map<String, String> extras() {
            return strings(json.optJSONObject("responseExtras"));
        }
    }

    private Reply post(String path, FlowParams params, JSONObject body) throws IOException, JSONException {
        Map<String, String> headers = new LinkedHashMap<>();
        if (params != null) {
            headers.putAll(params.headers);
            if (params.getTraceId() != null) {
                headers.put("traceparent", params.getTraceId());
            }
            if (!params.getTraceState().isEmpty()) {
                StringBuilder state = new StringBuilder();
                for (Map.Entry<String, String> entry : params.getTraceState().entrySet()) {
                    state.append(state.length() > 0 ? "," : "").append(entry.getKey()).append('=').append(entry.getValue());
                }
                headers.put("tracestate", state.toString());
            }
            body.put("requestExtras", new JSONObject(params.getRequestExtras()));
        }
        ApiCall.Response response = transport.send(path, "POST", body.toString(), headers);
        String text = response.body;
        return new Reply(response.code, text == null || text.isEmpty() ? new JSONObject() : new JSONObject(text));
    }

    static Map<String, String> strings(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        }
        return map;
    }

    /** The PIN's proof for an owner: base64 of the digest of "ownerId:PIN" in the builder's encoding. */
    String proof(String ownerId, char[] pin) {
        try {
            MessageDigest digest = MessageDigest.getInstance(hashAlgorithm.name().replace("SHA", "SHA-"));
            digest.update((ownerId + ":").getBytes(encoding.getCharset()));
            ByteBuffer bytes = encoding.getCharset().encode(CharBuffer.wrap(pin));
            digest.update(bytes);
            return Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private SecureEntry owner(String ownerId) {
        return ownerId != null ? sessions.findById(ownerId) : sessions.getPrimaryEntry();
    }

    /** One PIN step of a flow: sends what the PIN proves, the server answers. */
    private interface PinStep {
        Reply send(UserPin pin) throws Exception;
    }

    /**
     * Takes PINs for one step until the server accepts one (then done gets its reply) or the flow
     * fails (then failed gets the error code and whether the server deleted the owner).
     */
    private final class PinRound implements PinHandler {
        private final PinRequestType type;
        private final PinStep step;
        private final Function1<Reply, Unit> done;
        private final Function2<String, Boolean, Unit> failed;
        private boolean over;

        PinRound(PinRequestType type, PinStep step, Function1<Reply, Unit> done, Function2<String, Boolean, Unit> failed) {
            this.type = type;
            this.step = step;
            this.done = done;
            this.failed = failed;
        }

        @Override
        public void submitPin(UserPin pin, Function1<? super PinStatusResult, Unit> reporter) {
            executor.execute(() -> {
                if (over) {
                    return;
                }
                boolean needsNew = type != PinRequestType.PIN;
                boolean needsCurrent = type == PinRequestType.PIN || type == PinRequestType.PIN_CHANGE || type == PinRequestType.PIN_EXPIRED;
                if (needsCurrent && (pin.getPin() == null || pin.getPin().length == 0)) {
                    reporter.invoke(new PinStatusResult(PinStatus.NO_PIN_PROVIDED, null, null, null));
                    return;
                }
                if (needsNew && (pin.getNewPin() == null || pin.getNewPin().length == 0)) {
                    reporter.invoke(new PinStatusResult(PinStatus.NO_NEW_PIN_PROVIDED, null, null, null));
                    return;
                }
                if (needsNew) {
                    for (ValidationRule rule : rules) {
                        if (!rule.isValid(pin.getNewPin())) {
                            reporter.invoke(new PinStatusResult(PinStatus.INSECURE, null,
                                    new PinStatusResult.Validation(false, rule.getErrorMessage()), null));
                            return;
                        }
                    }
                }
                Reply reply;
                try {
                    reply = step.send(pin);
                } catch (Exception e) {
                    SealLog.error("$SF0$", e);
                    over = true;
                    reporter.invoke(new PinStatusResult(PinStatus.PIN_OPERATION_FAILED, null, null, null));
                    failed.invoke(SealException.CODE_0006, false);
                    return;
                }
                PinStatusResult.Validation validation = needsNew ? new PinStatusResult.Validation(true, null) : null;
                if (reply.ok()) {
                    over = true;
                    reporter.invoke(new PinStatusResult(PinStatus.VALID, null, validation, reply.extras()));
                    done.invoke(reply);
                    return;
                }
                PinStatus status;
                try {
                    status = PinStatus.valueOf(reply.json.optString("pinStatus", PinStatus.PIN_OPERATION_FAILED.name()));
                } catch (IllegalArgumentException e) {
                    status = PinStatus.PIN_OPERATION_FAILED;
                }
                reporter.invoke(new PinStatusResult(status, captcha(reply.json), validation, reply.extras()));
                // A wrong PIN, captcha or reused PIN may be tried again; anything else ends the flow.
                if (status != PinStatus.INVALID && status != PinStatus.INVALID_CAPTCHA && status != PinStatus.PREVIOUSLY_USED_PIN) {
                    over = true;
                    failed.invoke(reply.errorCode(SealException.CODE_0005), reply.json.optBoolean("ownerDeleted"));
                }
            });
        }
    }

    private static CaptchaChallenge captcha(JSONObject json) {
        JSONObject captcha = json.optJSONObject("captcha");
        if (captcha == null) {
            return null;
        }
        if (captcha.has("image")) {
            return new CaptchaChallenge.Seal(captcha.optString("image"), captcha.optString("format"));
        }
        return new CaptchaChallenge.Raw(captcha.optString("challenge"));
    }

    private static JSONObject withCaptcha(JSONObject body, UserPin pin) throws JSONException {
        CaptchaAnswer answer = pin.getCaptchaAnswer();
        if (answer != null) {
            body.put(answer instanceof CaptchaAnswer.Seal ? "sealCaptchaAnswer" : "rawCaptchaAnswer", answer.getAnswer());
        }
        if (pin.getExtras() != null) {
            body.put("pinExtras", new JSONObject(pin.getExtras()));
        }
        return body;
    }

    private static Long remaining(Reply reply) {
        return reply.json.has("remainingTime") ? reply.json.optLong("remainingTime") : null;
    }

    /** Asks for the PIN the round takes. */
    private void askPin(Reply reply, Function2<? super PinRequestParams, ? super PinHandler, Unit> prompter, PinRound round) {
        prompter.invoke(new PinRequestParams(round.type, remaining(reply), reply.extras()), round);
    }

    @Override
    public void login(LoginParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                      Function1<? super SealLoginResult, Unit> result) {
        executor.execute(() -> {
            SecureEntry owner = owner(params.getUserId());
            Function2<String, Boolean, Unit> fail = (code, deleted) -> {
                result.invoke((SealLoginResult) new SealLoginResult((SealLoginException) new SealLoginException(code).withKeysDeleted(deleted), null, null)
                        .setTraceId(params.getTraceId()));
                return Unit.INSTANCE;
            };
            if (owner == null) {
                fail.invoke(SealException.CODE_0004, false);
                return;
            }
            String ownerId = owner.getIdentifier();
            try {
                Reply begin = post("login/begin", params, new JSONObject().put("ownerId", ownerId));
                if (!begin.ok()) {
                    fail.invoke(begin.errorCode(SealLoginException.CODE_3002), false);
                    return;
                }
                String flowId = begin.json.optString("flowId");
                // PIN_EXPIRED instead of a plain PIN when the server says the PIN expired: the new PIN
                // is checked and sent with the current one in the same round.
                boolean expired = begin.json.optBoolean("pinExpired");
                askPin(begin, pinPrompter, new PinRound(expired ? PinRequestType.PIN_EXPIRED : PinRequestType.PIN,
                        pin -> post("login/complete", params, withCaptcha(new JSONObject().put("ownerId", ownerId).put("flowId", flowId)
                                .put("pinProof", proof(ownerId, pin.getPin()))
                                .put("newPinProof", expired ? proof(ownerId, pin.getNewPin()) : null), pin)),
                        reply -> {
                            result.invoke((SealLoginResult) new SealLoginResult(reply.json.optString("jwt", null), reply.extras(), flowId)
                                    .setTraceId(params.getTraceId()));
                            return Unit.INSTANCE;
                        }, fail));
            } catch (Exception e) {
                SealLog.error("$SF1$", e);
                fail.invoke(SealException.CODE_0006, false);
            }
        });
    }

    @Override
    public void activate(ActivationParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                         Function1<? super ActivationResult, Unit> result) {
        executor.execute(() -> {
            Function2<String, Boolean, Unit> fail = (code, deleted) -> {
                result.invoke((ActivationResult) new ActivationResult(false, null,
                        (SealActivationException) new SealActivationException(code).withKeysDeleted(deleted), null, null).setTraceId(params.getTraceId()));
                return Unit.INSTANCE;
            };
            try {
                JSONObject body = new JSONObject().put("activationToken", params.getActivationToken());
                if (params.getPushToken() != null) {
                    body.put("pushToken", params.getPushToken()).put("tokenSource", params.getDeviceTokenSource().name());
                }
                Reply begin = post("activation/begin", params, body);
                if (!begin.ok()) {
                    fail.invoke(begin.errorCode(SealActivationException.CODE_1002), false);
                    return;
                }
                String ownerId = begin.json.getString("ownerId");
                askPin(begin, pinPrompter, new PinRound(PinRequestType.PIN_DEFINE,
                        pin -> post("activation/complete", params, withCaptcha(new JSONObject().put("ownerId", ownerId)
                                .put("pinProof", proof(ownerId, pin.getNewPin())).put("expirationDuration", pin.getExpirationDuration()), pin)),
                        reply -> {
                            SecureEntry owner;
                            try {
                                sessions.startSession(ownerId);
                                owner = sessions.completeSession(ownerId);
                            } catch (Exception e) {
                                SealLog.error("$SF2$", e);
                                fail.invoke(SealActivationException.CODE_1000, false);
                                return Unit.INSTANCE;
                            }
                            result.invoke((ActivationResult) new ActivationResult(true, reply.extras(), null, begin.json.optString("flowId", null), owner)
                                    .setTraceId(params.getTraceId()));
                            return Unit.INSTANCE;
                        }, fail));
            } catch (Exception e) {
                SealLog.error("$SF3$", e);
                fail.invoke(SealException.CODE_0006, false);
            }
        });
    }

    @Override
    public void changePin(ChangePinParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                          Function1<? super ChangePinResult, Unit> result) {
        executor.execute(() -> {
            Function2<String, Boolean, Unit> fail = (code, deleted) -> {
                result.invoke((ChangePinResult) new ChangePinResult(false, null,
                        (SealChangePinException) new SealChangePinException(code).withKeysDeleted(deleted), null).setTraceId(params.getTraceId()));
                return Unit.INSTANCE;
            };
            SecureEntry owner = owner(null);
            if (owner == null) {
                fail.invoke(SealException.CODE_0004, false);
                return;
            }
            String ownerId = owner.getIdentifier();
            pinPrompter.invoke(new PinRequestParams(PinRequestType.PIN_CHANGE, null, null), new PinRound(PinRequestType.PIN_CHANGE,
                    pin -> post("pin/change", params, withCaptcha(new JSONObject().put("ownerId", ownerId).put("pinProof", proof(ownerId, pin.getPin()))
                            .put("newPinProof", proof(ownerId, pin.getNewPin())).put("expirationDuration", pin.getExpirationDuration()), pin)),
                    reply -> {
                        result.invoke((ChangePinResult) new ChangePinResult(true, reply.extras(), null, null).setTraceId(params.getTraceId()));
                        return Unit.INSTANCE;
                    }, fail));
        });
    }

    @Override
    public void forgotPin(ForgotPinParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                          Function1<? super ForgotPinResult, Unit> result) {
        executor.execute(() -> {
            Function2<String, Boolean, Unit> fail = (code, deleted) -> {
                result.invoke((ForgotPinResult) new ForgotPinResult(false, null,
                        (SealForgotPinException) new SealForgotPinException(code).withKeysDeleted(deleted), null).setTraceId(params.getTraceId()));
                return Unit.INSTANCE;
            };
            SecureEntry owner = owner(null);
            if (owner == null) {
                fail.invoke(SealException.CODE_0004, false);
                return;
            }
            if (params.getPinUpdateToken() == null || params.getPinUpdateToken().isEmpty()) {
                fail.invoke(SealForgotPinException.CODE_4000, false);
                return;
            }
            String ownerId = owner.getIdentifier();
            pinPrompter.invoke(new PinRequestParams(PinRequestType.PIN_DEFINE, null, null), new PinRound(PinRequestType.PIN_DEFINE,
                    pin -> post("pin/reset", params, withCaptcha(new JSONObject().put("ownerId", ownerId).put("pinUpdateToken", params.getPinUpdateToken())
                            .put("newPinProof", proof(ownerId, pin.getNewPin())).put("expirationDuration", pin.getExpirationDuration()), pin)),
                    reply -> {
                        result.invoke((ForgotPinResult) new ForgotPinResult(true, reply.extras(), null, null).setTraceId(params.getTraceId()));
                        return Unit.INSTANCE;
                    }, fail));
        });
    }

    /** Sends the ids of the owners kept here; those the server no longer knows are removed. */
    @Override
    public void sanityCheck(SanityCheckParams params, Function1<? super SanityCheckResult, Unit> result) {
        executor.execute(() -> {
            SanityCheckResult outcome;
            try {
                JSONArray ids = new JSONArray();
                for (SecureEntry entry : sessions.getEntries()) {
                    ids.put(entry.getIdentifier());
                }
                Reply reply = post("owners/check", params, new JSONObject().put("ownerIds", ids));
                if (reply.ok()) {
                    List<String> deleted = new ArrayList<>();
                    JSONArray gone = reply.json.optJSONArray("deletedOwners");
                    for (int i = 0; gone != null && i < gone.length(); i++) {
                        String id = gone.getString(i);
                        if (sessions.findById(id) != null) {
                            sessions.removeEntry(id);
                            deleted.add(id);
                        }
                    }
                    outcome = new SanityCheckResult(true, reply.extras(), null, deleted);
                } else {
                    outcome = new SanityCheckResult(false, reply.extras(), new SealSanityCheckException(reply.errorCode(SealSanityCheckException.CODE_6000), false), null);
                }
            } catch (Exception e) {
                SealLog.error("$SF4$", e);
                outcome = new SanityCheckResult(false, null, new SealSanityCheckException(SealException.CODE_0006, e, false), null);
            }
            result.invoke((SanityCheckResult) outcome.setTraceId(params.getTraceId()));
        });
    }

    @Override
    public Future<PendingTransactionResult> getPendingTransactions(PendingTransactionParams params) {
        return executor.submit(() -> {
            SecureEntry owner = owner(params.getOwnerId());
            if (owner == null) {
                return new PendingTransactionResult(SealException.CODE_0004, null);
            }
            try {
                Reply reply = post("transactions/pending", params, new JSONObject().put("ownerId", owner.getIdentifier()).putOpt("category", params.getCategory()));
                if (!reply.ok()) {
                    return new PendingTransactionResult(reply.errorCode(SealAuthorizationException.CODE_2002), null);
                }
                List<PendingTransactionResult.PendingTransaction> list = new ArrayList<>();
                JSONArray items = reply.json.optJSONArray("pendingTransactions");
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    list.add(new PendingTransactionResult.PendingTransaction(item.optString("ownerId", owner.getIdentifier()), item.getString("transactionId"),
                            item.optString("category", null), item.optString("tag", null), item.optLong("remainingTime"), item.optLong("totalTime")));
                }
                return new PendingTransactionResult(null, list);
            } catch (Exception e) {
                SealLog.error("$SF5$", e);
                return new PendingTransactionResult(SealException.CODE_0006, null);
            }
        });
    }

    @Override
    public void authorizeTransaction(TransactionAuthorizationParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                                     Function2<? super TransactionDetails, ? super ConfirmationHandler, Unit> confirmation,
                                     Function1<? super AuthorizationResult, Unit> result) {
        authorize(params, pinPrompter, confirmation, null, result);
    }

    @Override
    public void authorizeTransactionWithNFC(TransactionAuthorizationParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                                            Function2<? super TransactionDetails, ? super ConfirmationHandler, Unit> confirmation,
                                            Function2<? super NFCRequest, ? super unnamed.TagHandler, Unit> nfcRequest,
                                            Function1<? super AuthorizationResult, Unit> result) {
        authorize(params, pinPrompter, confirmation, nfcRequest, result);
    }

    /**
     * Fetches the transaction and shows it; once the user confirms (with every required document
     * signed), an NFC flow reads the document the server asks for, then the PIN authorizes.
     */
    private void authorize(TransactionAuthorizationParams params, Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                           Function2<? super TransactionDetails, ? super ConfirmationHandler, Unit> confirmation,
                           Function2<? super NFCRequest, ? super unnamed.TagHandler, Unit> nfcRequest,
                           Function1<? super AuthorizationResult, Unit> result) {
        executor.execute(() -> {
            Function2<String, Boolean, Unit> fail = (code, deleted) -> {
                result.invoke((AuthorizationResult) new AuthorizationResult(false, null,
                        (SealAuthorizationException) new SealAuthorizationException(code).withKeysDeleted(deleted), null).setTraceId(params.getTraceId()));
                return Unit.INSTANCE;
            };
            SecureEntry owner = owner(null);
            if (owner == null) {
                fail.invoke(SealAuthorizationException.CODE_2000, false);
                return;
            }
            String ownerId = owner.getIdentifier();
            try {
                Reply reply = post("transactions/get", params, new JSONObject().put("ownerId", ownerId).putOpt("transactionId", params.getTransactionId()));
                if (!reply.ok()) {
                    fail.invoke(reply.errorCode(SealAuthorizationException.CODE_2001), false);
                    return;
                }
                JSONObject tx = reply.json;
                String transactionId = tx.getString("transactionId");
                TransactionDetails details = details(tx, ownerId);
                ConfirmationHandler handler = confirmed -> executor.execute(() -> {
                    try {
                        if (!confirmed) {
                            post("transactions/reject", params, new JSONObject().put("ownerId", ownerId).put("transactionId", transactionId));
                            fail.invoke(SealAuthorizationException.CODE_2003, false);
                            return;
                        }
                        JSONArray signed = new JSONArray();
                        if (details.getDocuments() != null) {
                            for (TransactionDetails.Document document : details.getDocuments()) {
                                if (document.isSigned()) {
                                    signed.put(document.getId());
                                } else if (document.isRequired()) {
                                    fail.invoke(SealAuthorizationException.CODE_2006, false);
                                    return;
                                }
                            }
                        }
                        JSONObject nfc = tx.optJSONObject("nfc");
                        if (nfc != null && nfcRequest != null) {
                            NFCRequest request = new NFCRequest(NFCRequestType.valueOf(nfc.optString("type", NFCRequestType.IDENTITY_DOCUMENT.name())), nfc.optBoolean("optional"));
                            NfcDocumentStep step = nfcSteps.invoke(request, nfc);
                            step.start(read -> {
                                executor.execute(() -> {
                                    if (read.error != null) {
                                        fail.invoke(read.error, false);
                                    } else {
                                        askAuthorizationPin(params, ownerId, transactionId, signed, read.document, pinPrompter, result, fail);
                                    }
                                });
                                return Unit.INSTANCE;
                            });
                            nfcRequest.invoke(request, step);
                        } else {
                            askAuthorizationPin(params, ownerId, transactionId, signed, null, pinPrompter, result, fail);
                        }
                    } catch (Exception e) {
                        SealLog.error("$SF6$", e);
                        fail.invoke(SealException.CODE_0006, false);
                    }
                });
                confirmation.invoke(details, handler);
            } catch (Exception e) {
                SealLog.error("$SF7$", e);
                fail.invoke(SealException.CODE_0006, false);
            }
        });
    }

    private void askAuthorizationPin(TransactionAuthorizationParams params, String ownerId, String transactionId, JSONArray signed, String nfcDocument,
                                     Function2<? super PinRequestParams, ? super PinHandler, Unit> pinPrompter,
                                     Function1<? super AuthorizationResult, Unit> result, Function2<String, Boolean, Unit> fail) {
        pinPrompter.invoke(new PinRequestParams(PinRequestType.PIN, null, null), new PinRound(PinRequestType.PIN,
                pin -> post("transactions/authorize", params, withCaptcha(new JSONObject().put("ownerId", ownerId).put("transactionId", transactionId)
                        .put("pinProof", proof(ownerId, pin.getPin())).put("signedDocuments", signed).putOpt("nfcDocument", nfcDocument), pin)),
                reply -> {
                    result.invoke((AuthorizationResult) new AuthorizationResult(true, reply.extras(), null, transactionId).setTraceId(params.getTraceId()));
                    return Unit.INSTANCE;
                }, fail));
    }

    private TransactionDetails details(JSONObject tx, String ownerId) throws JSONException {
        List<TransactionDetails.Document> documents = null;
        JSONArray items = tx.optJSONArray("documents");
        if (items != null) {
            documents = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                String id = item.getString("id");
                documents.add(new TransactionDetails.Document(id, item.optString("info", null), item.optBoolean("isRequired"),
                        this::download, new File(documentsDir, "seal-document-" + id.replaceAll("[^A-Za-z0-9._-]", "_"))));
            }
        }
        return new TransactionDetails(tx.getString("transactionId"), tx.optString("ownerId", ownerId), tx.optString("tag", null),
                tx.optString("category", null), tx.optString("transactionDetail", null),
                tx.has("remainingTime") ? tx.getLong("remainingTime") : null, tx.has("totalTime") ? tx.getLong("totalTime") : null, documents);
    }

    /** GETs documents/ID; the body is the file (base64 in the JSON field "content"). */
    private void download(String documentId, File target) throws Exception {
        ApiCall.Response response = transport.send("documents/" + URLEncoder.encode(documentId, "UTF-8"), "GET", null, new HashMap<>());
        if (response.code / 100 != 2) {
            throw new IOException("HTTP " + response.code);
        }
        byte[] content = Base64.decode(new JSONObject(response.body).getString("content"), Base64.DEFAULT);
        try (FileOutputStream out = new FileOutputStream(target)) {
            out.write(content);
        }
    }
}
