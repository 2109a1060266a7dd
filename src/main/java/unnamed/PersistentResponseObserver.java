/*
 * Handles each response pushed over a persistent bidirectional connection. It logs the response,
 * acknowledges it on the flow's request stream, dismisses any visible signing sheet, and then
 * branches on the numeric response status. Depending on the status, it drives the login callback,
 * the signing callback, trust-manager notifications, delayed reconnection or closing the
 * connection. All state it works with lives on the shared DTPersistentConnectionFlow: callbacks,
 * trust manager, context, keystore settings, credentials, extras and the request stream. For a
 * login challenge under status 7 it decrypts the challenge with a keystore RSA key and a recovered
 * symmetric key, raises its nonce, signs it and sends it back. Where an acknowledgement is due, it
 * goes out before any callback runs.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import androidx.fragment.app.Fragment;

import com.dradeno.dokatrust.model.DTChallenge;
import com.dradeno.dokatrust.ui.DokaTrustManager;
import com.dradeno.dokatrust.ui.persistent.DTPersistentConnectionFlow;
import com.google.gson.Gson;
import com.google.protobuf.ByteString;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

import flow.ActivationEndedNotifier;
import flow.DeactivationCompletedNotifier;
import proto.ActivationRequest;
import proto.Challenge;
import proto.ChallengeType;
import proto.ChannelMode;
import proto.PersistentResponse;
import proto.ResponseStatus;
import stream.RequestStream;

/**
 * Observer for persistent responses that keeps no state of its own beyond the flow, so every
 * decision in onChanged reads the flow's current fields at the moment a response arrives.
 */
public final class PersistentResponseObserver implements ChangeObserver {
    /**
     * Connection flow shared with the rest of the session; onChanged reads callbacks, settings,
     * credentials and the request stream from it and writes back only the cleared extras after a
     * login challenge is answered.
     */
    public final DTPersistentConnectionFlow flow;

    /**
     * Takes the flow that every response is dispatched against.
     */
    public PersistentResponseObserver(DTPersistentConnectionFlow flow) {
        this.flow = flow;
    }

    /**
     * Handles one response in a fixed order: log, acknowledge, dismiss the signing sheet, then
     * dispatch on the status. Status branches are tried top to bottom and only the first match
     * runs, so a number listed in two branches is handled by the earlier one.
     */
    @Override
    public final void onChanged(Object o) {
        // The observed value must be a PersistentResponse; any other type raises
        // ClassCastException before anything is logged.
        PersistentResponse response = (PersistentResponse) o;
        DTPersistentConnectionFlow flow = this.flow;
        DokaLogger.log(2, "****************** [PERSISTENT BIDIRECTIONAL RESPONSE] ******************", null);
        StringBuilder builder = new StringBuilder("status: ");
        // forNumber returns null for a number the enum does not know, and the fallback to
        // UNRECOGNIZED keeps the log line from failing; such a status is logged with
        // UNRECOGNIZED's number and name rather than the raw value.
        ResponseStatus status = ResponseStatus.forNumber(response.status);
        StringBuilder statusLine = builder.append((status == null ? ResponseStatus.UNRECOGNIZED : status).getNumber()).append(' ');
        ResponseStatus statusForName = ResponseStatus.forNumber(response.status);
        DokaLogger.log(2, statusLine.append((statusForName == null ? ResponseStatus.UNRECOGNIZED : statusForName).name()).toString(), null);
        // Surrounding whitespace is trimmed only for this log line; callbacks further down receive
        // trimmed or untrimmed text depending on the branch.
        String description = response.getStatusMessage();
        DokaLogger.log(2, "description: " + kotlin.text.StringsKt.trim((CharSequence) description).toString(), null);
        // The items are copied into a LinkedHashMap so the log keeps the source map's iteration
        // order while long entries are shortened.
        Map items = response.internalGetItems().getMap();
        // Truncate long keys and values before logging
        Map truncatedItems = new LinkedHashMap<>();
        // Each key and each value longer than 50 characters is cut to its first 50; for example a
        // 60-character key with a 10-character value is logged as the key's 50-character prefix
        // and the unchanged value. Two keys sharing the same first 50 characters collapse into one
        // log entry, the later one winning.
        for (Map.Entry entry : (Set<Map.Entry>) items.entrySet()) {
            // Both sides too long: both are cut to 50 characters.
            if (((String) entry.getKey()).length() > 50 && ((String) entry.getValue()).length() > 50) {
                String truncatedKey = ((String) entry.getKey()).substring(0, 50);
                String truncatedValue = ((String) entry.getValue()).substring(0, 50);
                truncatedItems.put(truncatedKey, truncatedValue);
                continue;
            }
            // Only the key is too long: the value is kept as it is.
            if (((String) entry.getKey()).length() > 50) {
                String truncatedKey = ((String) entry.getKey()).substring(0, 50);
                truncatedItems.put(truncatedKey, entry.getValue());
                continue;
            }
            // Only the value is too long: the key is kept as it is.
            if (((String) entry.getValue()).length() > 50) {
                Object key = entry.getKey();
                String truncatedValue = ((String) entry.getValue()).substring(0, 50);
                truncatedItems.put(key, truncatedValue);
                continue;
            }
            // Entries within the limit are copied unchanged.
            truncatedItems.put(entry.getKey(), entry.getValue());
        }
        // Only the shortened copy is logged; the response's own item map is passed unchanged to
        // the callbacks below.
        DokaLogger.log(2, "items: " + String.valueOf(truncatedItems), null);
        DokaLogger.log(2, "****************** [PERSISTENT BIDIRECTIONAL RESPONSE] ******************", null);
        // The status is read again for the acknowledgement decision, with the same UNRECOGNIZED
        // fallback as the log line.
        ResponseStatus ackStatus = ResponseStatus.forNumber(response.status);
        int ackStatusNumber = (ackStatus == null ? ResponseStatus.UNRECOGNIZED : ackStatus).getNumber();
        // This one stream carries both the acknowledgement and, under status 7, the signed login
        // challenge.
        RequestStream requestStream = flow.requestStream;
        // Statuses 16, 2, 14 and 18 are never acknowledged; these are the same numbers that lead
        // to the delayed reconnection branches further down.
        if (ackStatusNumber != 16 && ackStatusNumber != 2 && ackStatusNumber != 14 && ackStatusNumber != 18) {
            String messageId = response.getMessageId();
            // A null or empty message id means there is nothing to acknowledge, so no ACK is built
            // or sent.
            if (messageId != null && messageId.length() != 0) {
                String ackMessageId = response.getMessageId();
                try {
                    DokaLogger.log(2, "Send ACK", null);
                    // The ACK starts from the default request, so it carries only the message id
                    // and the acknowledgement operation.
                    ActivationRequestBuilder ackBuilder = ActivationRequest.DEFAULT_INSTANCE.toBuilder();
                    // The id is written straight into the builder field, so the matching presence
                    // bit is set and onChanged is called by hand right after.
                    ackBuilder.messageId = ackMessageId;
                    ackBuilder.bitField0_ |= 0x100;
                    ackBuilder.onChanged();
                    ackBuilder.setOperation(ChannelMode.OPERATION_MESSAGE_ACK);
                    // A send failure is caught and logged, so processing continues to the
                    // callbacks even when the acknowledgement did not go out.
                    requestStream.send(ackBuilder.build());
                } catch (Exception e) {
                    // Only the cause is logged, which is null when the exception was thrown
                    // without one.
                    DokaLogger.logError("Communicate ACK request Error:", e.getCause());
                }
            }
        }
        // A visible signing sheet is dismissed for each response that gets this far, whatever its
        // status, before the status is dispatched.
        Fragment dialog = flow.getSigningSession();
        if (dialog != null && dialog.isVisible()) {
            // The session is fetched a second time rather than reused; a null from this call skips
            // the dismiss.
            TsConfirmationBottomSheet visibleDialog = flow.getSigningSession();
            if (visibleDialog != null) {
                visibleDialog.dismiss();
            }
        }
        // Dispatch reads the status a third time; codes are compared as plain numbers, with
        // UNRECOGNIZED used for numbers the enum does not know.
        ResponseStatus currentStatus = ResponseStatus.forNumber(response.status);
        int statusCode = (currentStatus == null ? ResponseStatus.UNRECOGNIZED : currentStatus).getNumber();
        // Status 0 reports a login failure with internalError, the trimmed message and the full
        // item map; no signing callback or notification is used.
        if (statusCode == 0) {
            DokaTrustManager.DokaTrustManagerLoginCallback loginCallback = flow.loginCallback;
            if (loginCallback != null) {
                DokaTrustManager.LoginFailureReason internalError = DokaTrustManager.LoginFailureReason.internalError;
                String statusMessage = response.getStatusMessage();
                String trimmedMessage = kotlin.text.StringsKt.trim((CharSequence) statusMessage).toString();
                Map responseItems = response.internalGetItems().getMap();
                loginCallback.dtmLoginFailed(internalError, trimmedMessage, responseItems);
            }
        } else {
            // The trust manager may be null; every notification below is then skipped while the
            // callbacks still run.
            DokaTrustManager dokaTrustManager = flow.getTrustManager();
            // Status 1 reports login availability both to the login callback and, through a
            // notification carrying TRUE and an empty message, to the trust manager.
            if (statusCode == 1) {
                DokaTrustManager.DokaTrustManagerLoginCallback loginCallback = flow.loginCallback;
                if (loginCallback != null) {
                    loginCallback.dtmLoginAvailability(true);
                }
                if (dokaTrustManager != null) {
                    dokaTrustManager.sendNotification(flow.getContext(), DokaTrustManager.Notification.postActivationAvailabilityNotification,
                            Boolean.TRUE, "", null, null, null, null);
                }
            } else if (statusCode == 8) {
                // Status 8 is ignored entirely unless the flow reports itself active; the
                // acknowledgement and dismiss above have already happened by then.
                if (flow.getActive()) {
                    // The raw challenge type is mapped by hand: 0 to 4 give the named constants
                    // and anything else gives null, which is then compared by UNRECOGNIZED's
                    // number.
                    int typeValue = response.getChallenge().type;
                    ChallengeType challengeType;
                    if (typeValue == 0) {
                        challengeType = ChallengeType.CHALLENGE_TYPE_UNSPECIFIED;
                    } else if (typeValue == 1) {
                        challengeType = ChallengeType.CHALLENGE_TYPE_LOGIN;
                    } else if (typeValue == 2) {
                        challengeType = ChallengeType.CHALLENGE_TYPE_TRANSACTION;
                    } else if (typeValue == 3) {
                        challengeType = ChallengeType.CHALLENGE_TYPE_DOCUMENT;
                    } else if (typeValue == 4) {
                        challengeType = ChallengeType.CHALLENGE_TYPE_EXTERNAL_LOGIN;
                    } else {
                        challengeType = null;
                    }
                    int typeNumber = (challengeType == null ? ChallengeType.UNRECOGNIZED : challengeType).getNumber();
                    // A login challenge reports success with the untrimmed message and the full
                    // item map.
                    if (typeNumber == 1) {
                        DokaTrustManager.DokaTrustManagerLoginCallback loginCallback = flow.loginCallback;
                        if (loginCallback != null) {
                            String statusMessage = response.getStatusMessage();
                            Map responseItems = response.internalGetItems().getMap();
                            loginCallback.dtmLoginSuccessful(statusMessage, responseItems);
                        }
                    } else if (typeNumber == 3) {
                        // Document, transaction and external-login challenges follow one pattern:
                        // the signing callback gets success for its signing type, then the signed
                        // flag picks the notifications. Signed sends a hide notification by
                        // external signing followed by a success notification; unsigned sends only
                        // a hide notification by user dismiss.
                        DokaTrustManager.DokaTrustManagerSigningCallback signingCallback = flow.getSigningCallback();
                        if (signingCallback != null) {
                            DokaTrustManager.SigningType documentSign = DokaTrustManager.SigningType.documentSign;
                            String statusMessage = response.getStatusMessage();
                            Map responseItems = response.internalGetItems().getMap();
                            signingCallback.dtmSigningSuccessful(documentSign, statusMessage, responseItems);
                        }
                        // The challenge's signed flag decides whether the sheet is reported as
                        // closed by signing or by the user dismissing it.
                        if (response.getChallenge().signed) {
                            Context context = flow.getContext();
                            if (dokaTrustManager != null) {
                                DokaTrustManager.Notification signingDidHideNotification = DokaTrustManager.Notification.signingDidHideNotification;
                                String statusMessage = response.getStatusMessage();
                                String trimmedMessage;
                                // A null message is sent as an empty string; otherwise the trimmed
                                // text is sent.
                                if (statusMessage == null || (trimmedMessage = kotlin.text.StringsKt.trim((CharSequence) statusMessage).toString()) == null) {
                                    trimmedMessage = "";
                                }
                                // The hide notification is sent before the success notification,
                                // so listeners receive them in that order.
                                dokaTrustManager.sendNotification(context, signingDidHideNotification, null, trimmedMessage, response.internalGetItems().getMap(),
                                        DokaTrustManager.SigningType.documentSign,
                                        DokaTrustManager.HidingType.byExternalSigning, null);
                            }
                            if (dokaTrustManager != null) {
                                Context successContext = flow.getContext();
                                DokaTrustManager.Notification signingSuccessfulNotification = DokaTrustManager.Notification.signingSuccessfulNotification;
                                String statusMessage = response.getStatusMessage();
                                String trimmedMessage;
                                if (statusMessage == null || (trimmedMessage = kotlin.text.StringsKt.trim((CharSequence) statusMessage).toString()) == null) {
                                    trimmedMessage = "";
                                }
                                dokaTrustManager.sendNotification(successContext, signingSuccessfulNotification, null, trimmedMessage, response.internalGetItems().getMap(),
                                        DokaTrustManager.SigningType.documentSign, null, null);
                            }
                        } else {
                            Context context = flow.getContext();
                            if (dokaTrustManager != null) {
                                DokaTrustManager.Notification signingDidHideNotification = DokaTrustManager.Notification.signingDidHideNotification;
                                String statusMessage = response.getStatusMessage();
                                String trimmedMessage;
                                if (statusMessage == null || (trimmedMessage = kotlin.text.StringsKt.trim((CharSequence) statusMessage).toString()) == null) {
                                    trimmedMessage = "";
                                }
                                dokaTrustManager.sendNotification(context, signingDidHideNotification, null, trimmedMessage, response.internalGetItems().getMap(),
                                        DokaTrustManager.SigningType.documentSign,
                                        DokaTrustManager.HidingType.byExternalUserDismiss, null);
                            }
                        }
                    } else if (typeNumber == 2) {
                        // Transaction challenges use financialSign with the same signed and
                        // unsigned notifications as document challenges.
                        DokaTrustManager.DokaTrustManagerSigningCallback signingCallback = flow.getSigningCallback();
                        if (signingCallback != null) {
                            DokaTrustManager.SigningType financialSign = DokaTrustManager.SigningType.financialSign;
                            String statusMessage = response.getStatusMessage();
                            Map responseItems = response.internalGetItems().getMap();
                            signingCallback.dtmSigningSuccessful(financialSign, statusMessage, responseItems);
                        }
                        // Signed transaction: hide by external signing, then success.
                        if (response.getChallenge().signed) {
                            Context context = flow.getContext();
                            if (dokaTrustManager != null) {
                                DokaTrustManager.Notification signingDidHideNotification = DokaTrustManager.Notification.signingDidHideNotification;
                                String statusMessage = response.getStatusMessage();
                                String trimmedMessage;
                                if (statusMessage == null || (trimmedMessage = kotlin.text.StringsKt.trim((CharSequence) statusMessage).toString()) == null) {
                                    trimmedMessage = "";
                                }
                                dokaTrustManager.sendNotification(context, signingDidHideNotification, null, trimmedMessage, response.internalGetItems().getMap(),
                                        DokaTrustManager.SigningType.financialSign,
                                        DokaTrustManager.HidingType.byExternalSigning, null);
                            }
                            if (dokaTrustManager != null) {
                                Context successContext = flow.getContext();
                                DokaTrustManager.Notification signingSuccessfulNotification = DokaTrustManager.Notification.signingSuccessfulNotification;
                                String statusMessage = response.getStatusMessage();
                                String trimmedMessage;
                                if (statusMessage == null || (trimmedMessage = kotlin.text.StringsKt.trim((CharSequence) statusMessage).toString()) == null) {
                                    trimmedMessage = "";
                                }
                                dokaTrustManager.sendNotification(successContext, signingSuccessfulNotification, null, trimmedMessage, response.internalGetItems().getMap(),
                                        DokaTrustManager.SigningType.financialSign, null, null);
                            }
                        } else {
                            Context context = flow.getContext();
                            if (dokaTrustManager != null) {
                                DokaTrustManager.Notification signingDidHideNotification = DokaTrustManager.Notification.signingDidHideNotification;
                                String statusMessage = response.getStatusMessage();
                                String trimmedMessage;
                                if (statusMessage == null || (trimmedMessage = kotlin.text.StringsKt.trim((CharSequence) statusMessage).toString()) == null) {
                                    trimmedMessage = "";
                                }
                                dokaTrustManager.sendNotification(context, signingDidHideNotification, null, trimmedMessage, response.internalGetItems().getMap(),
                                        DokaTrustManager.SigningType.financialSign,
                                        DokaTrustManager.HidingType.byExternalUserDismiss, null);
                            }
                        }
                    } else if (typeNumber == 4) {
                        // External-login challenges use externalLoginSign in the same way.
                        DokaTrustManager.DokaTrustManagerSigningCallback signingCallback = flow.getSigningCallback();
                        if (signingCallback != null) {
                            DokaTrustManager.SigningType externalLoginSign = DokaTrustManager.SigningType.externalLoginSign;
                            String statusMessage = response.getStatusMessage();
                            Map responseItems = response.internalGetItems().getMap();
                            signingCallback.dtmSigningSuccessful(externalLoginSign, statusMessage, responseItems);
                        }
                        // Signed external login: hide by external signing, then success; unsigned
                        // sends only the dismiss notification.
                        if (response.getChallenge().signed) {
                            Context context = flow.getContext();
                            if (dokaTrustManager != null) {
                                DokaTrustManager.Notification signingDidHideNotification = DokaTrustManager.Notification.signingDidHideNotification;
                                String statusMessage = response.getStatusMessage();
                                String trimmedMessage;
                                if (statusMessage == null || (trimmedMessage = kotlin.text.StringsKt.trim((CharSequence) statusMessage).toString()) == null) {
                                    trimmedMessage = "";
                                }
                                dokaTrustManager.sendNotification(context, signingDidHideNotification, null, trimmedMessage, response.internalGetItems().getMap(),
                                        DokaTrustManager.SigningType.externalLoginSign,
                                        DokaTrustManager.HidingType.byExternalSigning, null);
                            }
                            if (dokaTrustManager != null) {
                                Context successContext = flow.getContext();
                                DokaTrustManager.Notification signingSuccessfulNotification = DokaTrustManager.Notification.signingSuccessfulNotification;
                                String statusMessage = response.getStatusMessage();
                                String trimmedMessage;
                                if (statusMessage == null || (trimmedMessage = kotlin.text.StringsKt.trim((CharSequence) statusMessage).toString()) == null) {
                                    trimmedMessage = "";
                                }
                                dokaTrustManager.sendNotification(successContext, signingSuccessfulNotification, null, trimmedMessage, response.internalGetItems().getMap(),
                                        DokaTrustManager.SigningType.externalLoginSign, null, null);
                            }
                        } else {
                            Context context = flow.getContext();
                            if (dokaTrustManager != null) {
                                DokaTrustManager.Notification signingDidHideNotification = DokaTrustManager.Notification.signingDidHideNotification;
                                String statusMessage = response.getStatusMessage();
                                String trimmedMessage;
                                if (statusMessage == null || (trimmedMessage = kotlin.text.StringsKt.trim((CharSequence) statusMessage).toString()) == null) {
                                    trimmedMessage = "";
                                }
                                dokaTrustManager.sendNotification(context, signingDidHideNotification, null, trimmedMessage, response.internalGetItems().getMap(),
                                        DokaTrustManager.SigningType.externalLoginSign,
                                        DokaTrustManager.HidingType.byExternalUserDismiss, null);
                            }
                        }
                    }
                }
            } else if (statusCode == 4) {
                // Status 4 is a login rejection reported as invalidLogin with the untrimmed
                // message.
                DokaTrustManager.DokaTrustManagerLoginCallback loginCallback = flow.loginCallback;
                if (loginCallback != null) {
                    DokaTrustManager.LoginFailureReason invalidLogin = DokaTrustManager.LoginFailureReason.invalidLogin;
                    String statusMessage = response.getStatusMessage();
                    Map responseItems = response.internalGetItems().getMap();
                    loginCallback.dtmLoginFailed(invalidLogin, statusMessage, responseItems);
                }
            } else if (statusCode == 7) {
                // Status 7 carries a challenge to act on; its type is mapped the same way as under
                // status 8.
                int typeValue = response.getChallenge().type;
                ChallengeType challengeType;
                if (typeValue == 0) {
                    challengeType = ChallengeType.CHALLENGE_TYPE_UNSPECIFIED;
                } else if (typeValue == 1) {
                    challengeType = ChallengeType.CHALLENGE_TYPE_LOGIN;
                } else if (typeValue == 2) {
                    challengeType = ChallengeType.CHALLENGE_TYPE_TRANSACTION;
                } else if (typeValue == 3) {
                    challengeType = ChallengeType.CHALLENGE_TYPE_DOCUMENT;
                } else if (typeValue == 4) {
                    challengeType = ChallengeType.CHALLENGE_TYPE_EXTERNAL_LOGIN;
                } else {
                    challengeType = null;
                }
                int typeNumber = (challengeType == null ? ChallengeType.UNRECOGNIZED : challengeType).getNumber();
                // A login challenge is answered here: the content is decrypted, its nonce raised,
                // re-signed and sent back as a sign operation carrying the user's credentials, app
                // id and device id.
                if (typeNumber == 1) {
                    String content = response.getChallenge().getContent();
                    try {
                        // The request starts from the default instance; any step below that throws
                        // skips the send and lands in the catch, which reports a login failure.
                        ActivationRequestBuilder requestBuilder = ActivationRequest.DEFAULT_INSTANCE.toBuilder();
                        Credentials credentials = flow.getUserData();
                        String username;
                        // Missing credentials or a missing field are sent as empty strings rather
                        // than failing.
                        if (credentials == null || (username = credentials.username) == null) {
                            username = "";
                        }
                        requestBuilder.setUsername(username);
                        String password;
                        if (credentials == null || (password = credentials.password) == null) {
                            password = "";
                        }
                        requestBuilder.setPassword(password);
                        requestBuilder.setAppId(flow.getAppId());
                        requestBuilder.setDeviceId(flow.getDeviceId());
                        requestBuilder.setOperation(ChannelMode.OPERATION_SIGN);
                        ChallengeBuilder challengeBuilder = proto.LocationConfig.DEFAULT_INSTANCE.toBuilder();
                        // The content is standard Base64 without line breaks; input that is not
                        // valid Base64 throws IllegalArgumentException, which the catch turns into
                        // a login failure.
                        byte[] receivedEncryptChallenge = Base64.decode(content, Base64.NO_WRAP);
                        // Layout: 256-byte RSA-encrypted AES key, encrypted challenge, trailing 16 bytes
                        byte[] encryptAESKey = java.util.Arrays.copyOfRange(receivedEncryptChallenge, 0, 256);
                        // For a decoded length of 400 bytes, the key is bytes 0 to 255, the
                        // encrypted challenge is bytes 256 to 383 (128 bytes) and the trailing
                        // part is bytes 384 to 399. Below 272 bytes the challenge range is
                        // inverted and copyOfRange throws; below 16 bytes the trailing range
                        // starts negative and throws; both end in the catch. Under 256 bytes, the
                        // key copy is padded with zeros instead of failing.
                        byte[] trailingBytes = java.util.Arrays.copyOfRange(receivedEncryptChallenge, receivedEncryptChallenge.length - 16, receivedEncryptChallenge.length);
                        byte[] encryptChallenge = java.util.Arrays.copyOfRange(receivedEncryptChallenge, 256, receivedEncryptChallenge.length - 16);
                        KeystoreManager keystoreManager = flow.getSettings();
                        byte[] aesKey;
                        if (keystoreManager == null) {
                            aesKey = null;
                        } else {
                            // Encoding and then decoding leave the bytes as they were, so
                            // decodedKey holds the same 256 bytes as encryptAESKey.
                            String encodedKey = Base64.encodeToString(encryptAESKey, Base64.NO_WRAP);
                            byte[] decodedKey = Base64.decode(encodedKey, Base64.NO_WRAP);
                            // The symmetric key is recovered with RSA and PKCS#1 v1.5 padding,
                            // using the private key stored under the manager's alias; no password
                            // is passed to getKey.
                            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                            KeyStore keyStore = keystoreManager.keyStore;
                            // With no key store, the cipher is initialised with a null key, which
                            // throws and ends in the catch.
                            cipher.init(Cipher.DECRYPT_MODE, (PrivateKey) (keyStore == null ? null : keyStore.getKey(keystoreManager.alias, null)));
                            aesKey = cipher.doFinal(decodedKey);
                        }
                        String challengeData;
                        // Missing settings leave challengeData null, and that null is carried
                        // through parsing, serialising and signing instead of aborting the
                        // request.
                        if (aesKey == null || flow.getSettings() == null) {
                            challengeData = null;
                        } else {
                            String encodedChallenge = Base64.encodeToString(encryptChallenge, Base64.NO_WRAP);
                            // The trailing 16 bytes are passed with the recovered key to
                            // KeystoreManager.decrypt, which returns the challenge as text.
                            challengeData = KeystoreManager.decrypt(encodedChallenge, aesKey, trailingBytes);
                        }
                        // Only whether the challenge decrypted is logged; the plaintext never
                        // reaches the log.
                        DokaLogger.log(2, "Challenge Data: " + (challengeData == null ? null : "<redacted>"), null);
                        DTChallenge challenge;
                        if (challengeData == null) {
                            challenge = null;
                        } else {
                            // The text is parsed as JSON into DTChallenge; malformed JSON throws
                            // and is reported through the catch.
                            challenge = new Gson().fromJson(challengeData, DTChallenge.class);
                        }
                        if (challenge != null) {
                            // The nonce is raised by one before sending back, so a challenge that
                            // arrived with nonce 41 is returned with nonce 42.
                            challenge.setNonce(challenge.getNonce() + 1L);
                        }
                        String challengeJson;
                        if (challenge == null) {
                            challengeJson = null;
                        } else {
                            // The signature below covers this re-serialised JSON with the new
                            // nonce, not the decrypted text as received.
                            challengeJson = new Gson().toJson(challenge);
                        }
                        challengeBuilder.setContent(challengeJson);
                        KeystoreManager signer = flow.getSettings();
                        String signature;
                        if (signer == null) {
                            signature = null;
                        } else {
                            // The content field holds either a String or a ByteString; a
                            // ByteString is decoded as UTF-8 and the resulting String is stored
                            // back into the builder so later reads get the String.
                            Object contentValue = challengeBuilder.content;
                            String contentString;
                            if (contentValue instanceof String) {
                                contentString = (String) contentValue;
                            } else {
                                contentString = ((ByteString) contentValue).toStringUtf8();
                                challengeBuilder.content = contentString;
                            }
                            // Signing uses the keystore manager again; when it is null, a null
                            // signature is set.
                            signature = signer.sign(contentString);
                        }
                        challengeBuilder.setSignature(signature);
                        // Pending extras from the flow are merged into the request's item map, and
                        // the presence bit for that map is set by hand.
                        HashMap extraIds = flow.getExtras();
                        if (extraIds != null) {
                            requestBuilder.internalGetMutableItems().getMutableMap().putAll(extraIds);
                            requestBuilder.bitField0_ |= 0x80;
                        }
                        requestBuilder.setChallenge(challengeBuilder.build());
                        requestStream.send(requestBuilder.build());
                        // Extras are cleared only after the send succeeds; if anything above
                        // throws, they stay on the flow for a later request.
                        flow.setExtras(null);
                        return;
                    } catch (Exception e) {
                        // Any failure while answering the challenge becomes a login failure with
                        // internalError, the exception message (the text "null" when there is
                        // none) and an empty map.
                        DokaTrustManager.DokaTrustManagerLoginCallback loginCallback = flow.loginCallback;
                        if (loginCallback != null) {
                            loginCallback.dtmLoginFailed(DokaTrustManager.LoginFailureReason.internalError,
                                    String.valueOf(e.getMessage()), kotlin.collections.MapsKt.emptyMap());
                        }
                        // The error is logged after the callback, passing the cause rather than
                        // the exception itself.
                        DokaLogger.logError("LoginSigning Process Error: " + e.getMessage(), e.getCause());
                    }
                } else if (typeNumber == 3 || typeNumber == 2 || typeNumber == 4) {
                    // Document, transaction and external-login challenges are not answered here;
                    // the flow's handleChallenge receives the response and its mapped type, with
                    // UNRECOGNIZED in place of null.
                    int challengeTypeValue = response.getChallenge().type;
                    ChallengeType receivedType;
                    if (challengeTypeValue == 0) {
                        receivedType = ChallengeType.CHALLENGE_TYPE_UNSPECIFIED;
                    } else if (challengeTypeValue == 1) {
                        receivedType = ChallengeType.CHALLENGE_TYPE_LOGIN;
                    } else if (challengeTypeValue == 2) {
                        receivedType = ChallengeType.CHALLENGE_TYPE_TRANSACTION;
                    } else if (challengeTypeValue == 3) {
                        receivedType = ChallengeType.CHALLENGE_TYPE_DOCUMENT;
                    } else if (challengeTypeValue == 4) {
                        receivedType = ChallengeType.CHALLENGE_TYPE_EXTERNAL_LOGIN;
                    } else {
                        receivedType = null;
                    }
                    if (receivedType == null) {
                        receivedType = ChallengeType.UNRECOGNIZED;
                    }
                    flow.handleChallenge(response, receivedType);
                }
            } else if (statusCode == 10) {
                // Status 10 reports internalError with the untrimmed message and the full item
                // map.
                DokaTrustManager.DokaTrustManagerLoginCallback loginCallback = flow.loginCallback;
                if (loginCallback != null) {
                    DokaTrustManager.LoginFailureReason internalError = DokaTrustManager.LoginFailureReason.internalError;
                    String statusMessage = response.getStatusMessage();
                    Map responseItems = response.internalGetItems().getMap();
                    loginCallback.dtmLoginFailed(internalError, statusMessage, responseItems);
                }
            } else if (statusCode == 5) {
                // Status 5 is taken by this branch as invalidLogin, because branches are tried in
                // order and this one comes first.
                DokaTrustManager.DokaTrustManagerLoginCallback loginCallback = flow.loginCallback;
                if (loginCallback != null) {
                    DokaTrustManager.LoginFailureReason invalidLogin = DokaTrustManager.LoginFailureReason.invalidLogin;
                    String statusMessage = response.getStatusMessage();
                    Map responseItems = response.internalGetItems().getMap();
                    loginCallback.dtmLoginFailed(invalidLogin, statusMessage, responseItems);
                }
            } else if (statusCode == 16) {
                // For status 16, when the flow wants to reconnect, availability is reported as
                // FALSE at once and ActivationEndedNotifier runs after a 1000 ms delay with the
                // reconnect flag and the response; otherwise nothing further happens.
                boolean reconnect = flow.shouldReconnect();
                if (reconnect) {
                    if (dokaTrustManager != null) {
                        dokaTrustManager.sendNotification(flow.getContext(), DokaTrustManager.Notification.postActivationAvailabilityNotification,
                                Boolean.FALSE, "", null, null, null, null);
                    }
                    Delayer.postDelayed(1000L, new ActivationEndedNotifier(flow, reconnect, response));
                }
            } else if (statusCode == 2 || statusCode == 14 || statusCode == 18) {
                // Statuses 2, 14 and 18 follow the same pattern but schedule
                // DeactivationCompletedNotifier after the delay.
                boolean reconnect = flow.shouldReconnect();
                if (reconnect) {
                    if (dokaTrustManager != null) {
                        dokaTrustManager.sendNotification(flow.getContext(), DokaTrustManager.Notification.postActivationAvailabilityNotification,
                                Boolean.FALSE, "", null, null, null, null);
                    }
                    Delayer.postDelayed(1000L, new DeactivationCompletedNotifier(flow, reconnect, response));
                }
            } else if (statusCode == 12 || statusCode == 5 || statusCode == 13) {
                // Statuses 12 and 13 report a failed operation to the callback that matches the
                // challenge type, with the untrimmed message and full item map.
                int typeValue = response.getChallenge().type;
                ChallengeType challengeType;
                if (typeValue == 0) {
                    challengeType = ChallengeType.CHALLENGE_TYPE_UNSPECIFIED;
                } else if (typeValue == 1) {
                    challengeType = ChallengeType.CHALLENGE_TYPE_LOGIN;
                } else if (typeValue == 2) {
                    challengeType = ChallengeType.CHALLENGE_TYPE_TRANSACTION;
                } else if (typeValue == 3) {
                    challengeType = ChallengeType.CHALLENGE_TYPE_DOCUMENT;
                } else if (typeValue == 4) {
                    challengeType = ChallengeType.CHALLENGE_TYPE_EXTERNAL_LOGIN;
                } else {
                    challengeType = null;
                }
                int typeNumber = (challengeType == null ? ChallengeType.UNRECOGNIZED : challengeType).getNumber();
                if (typeNumber == 3) {
                    // Document, transaction and external-login types are reported as documentSign,
                    // financialSign and externalLoginSign failures with invalidSigning.
                    DokaTrustManager.DokaTrustManagerSigningCallback signingCallback = flow.getSigningCallback();
                    if (signingCallback != null) {
                        signingCallback.dtmSigningFailed(DokaTrustManager.SigningType.documentSign,
                                DokaTrustManager.SigningFailureReason.invalidSigning, response.getStatusMessage(), response.internalGetItems().getMap());
                    }
                } else if (typeNumber == 1) {
                    // A login type is reported as an invalidLogin failure.
                    DokaTrustManager.DokaTrustManagerLoginCallback loginCallback = flow.loginCallback;
                    if (loginCallback != null) {
                        DokaTrustManager.LoginFailureReason invalidLogin = DokaTrustManager.LoginFailureReason.invalidLogin;
                        String statusMessage = response.getStatusMessage();
                        Map responseItems = response.internalGetItems().getMap();
                        loginCallback.dtmLoginFailed(invalidLogin, statusMessage, responseItems);
                    }
                } else if (typeNumber == 4) {
                    DokaTrustManager.DokaTrustManagerSigningCallback signingCallback = flow.getSigningCallback();
                    if (signingCallback != null) {
                        signingCallback.dtmSigningFailed(DokaTrustManager.SigningType.externalLoginSign,
                                DokaTrustManager.SigningFailureReason.invalidSigning, response.getStatusMessage(), response.internalGetItems().getMap());
                    }
                } else if (typeNumber == 2) {
                    DokaTrustManager.DokaTrustManagerSigningCallback signingCallback = flow.getSigningCallback();
                    if (signingCallback != null) {
                        signingCallback.dtmSigningFailed(DokaTrustManager.SigningType.financialSign,
                                DokaTrustManager.SigningFailureReason.invalidSigning, response.getStatusMessage(), response.internalGetItems().getMap());
                    }
                } else {
                    // Any other type is reported to both callbacks: as internalError on the login
                    // side, and as an unknown signing type with internalError on the signing side.
                    DokaTrustManager.DokaTrustManagerLoginCallback loginCallback = flow.loginCallback;
                    if (loginCallback != null) {
                        DokaTrustManager.LoginFailureReason internalError = DokaTrustManager.LoginFailureReason.internalError;
                        String statusMessage = response.getStatusMessage();
                        Map responseItems = response.internalGetItems().getMap();
                        loginCallback.dtmLoginFailed(internalError, statusMessage, responseItems);
                    }
                    DokaTrustManager.DokaTrustManagerSigningCallback signingCallback = flow.getSigningCallback();
                    if (signingCallback != null) {
                        signingCallback.dtmSigningFailed(DokaTrustManager.SigningType.unknown,
                                DokaTrustManager.SigningFailureReason.internalError, response.getStatusMessage(), response.internalGetItems().getMap());
                    }
                }
            } else if (statusCode == 11 || statusCode == 3) {
                // Statuses 11 and 3 raise only the security-unsatisfied notification, carrying the
                // trimmed message and items but no signing or hiding type.
                if (dokaTrustManager != null) {
                    Context context = flow.getContext();
                    DokaTrustManager.Notification securityUnsatisfiedNotification = DokaTrustManager.Notification.securityUnsatisfiedNotification;
                    String statusMessage = response.getStatusMessage();
                    String trimmedMessage;
                    if (statusMessage == null || (trimmedMessage = kotlin.text.StringsKt.trim((CharSequence) statusMessage).toString()) == null) {
                        trimmedMessage = "";
                    }
                    dokaTrustManager.sendNotification(context, securityUnsatisfiedNotification, null, trimmedMessage, response.internalGetItems().getMap(), null, null,
                            null);
                }
            } else if (statusCode == EnumMapping.toNumber(18)) {
                // This branch and the next compare against numbers from EnumMapping.toNumber
                // rather than literals; the challenge type is mapped as elsewhere.
                int typeValue = response.getChallenge().type;
                ChallengeType challengeType;
                if (typeValue == 0) {
                    challengeType = ChallengeType.CHALLENGE_TYPE_UNSPECIFIED;
                } else if (typeValue == 1) {
                    challengeType = ChallengeType.CHALLENGE_TYPE_LOGIN;
                } else if (typeValue == 2) {
                    challengeType = ChallengeType.CHALLENGE_TYPE_TRANSACTION;
                } else if (typeValue == 3) {
                    challengeType = ChallengeType.CHALLENGE_TYPE_DOCUMENT;
                } else if (typeValue == 4) {
                    challengeType = ChallengeType.CHALLENGE_TYPE_EXTERNAL_LOGIN;
                } else {
                    challengeType = null;
                }
                int typeNumber = (challengeType == null ? ChallengeType.UNRECOGNIZED : challengeType).getNumber();
                // When the type equals EnumMapping.toNumber(2), nothing is done.
                if (typeNumber != EnumMapping.toNumber(2)) {
                    if (typeNumber == EnumMapping.toNumber(4)) {
                        // Each matched type reports dtmSigningDidHide by user dismiss with the
                        // trimmed message and full item map; no trust-manager notification is sent
                        // in this branch.
                        DokaTrustManager.DokaTrustManagerSigningCallback signingCallback = flow.getSigningCallback();
                        if (signingCallback != null) {
                            DokaTrustManager.SigningType documentSign = DokaTrustManager.SigningType.documentSign;
                            DokaTrustManager.HidingType byExternalUserDismiss = DokaTrustManager.HidingType.byExternalUserDismiss;
                            String statusMessage = response.getStatusMessage();
                            String trimmedMessage = kotlin.text.StringsKt.trim((CharSequence) statusMessage).toString();
                            Map responseItems = response.internalGetItems().getMap();
                            signingCallback.dtmSigningDidHide(documentSign, byExternalUserDismiss, trimmedMessage, responseItems);
                        }
                    } else if (typeNumber == EnumMapping.toNumber(3)) {
                        DokaTrustManager.DokaTrustManagerSigningCallback signingCallback = flow.getSigningCallback();
                        if (signingCallback != null) {
                            DokaTrustManager.SigningType financialSign = DokaTrustManager.SigningType.financialSign;
                            DokaTrustManager.HidingType byExternalUserDismiss = DokaTrustManager.HidingType.byExternalUserDismiss;
                            String statusMessage = response.getStatusMessage();
                            String trimmedMessage = kotlin.text.StringsKt.trim((CharSequence) statusMessage).toString();
                            Map responseItems = response.internalGetItems().getMap();
                            signingCallback.dtmSigningDidHide(financialSign, byExternalUserDismiss, trimmedMessage, responseItems);
                        }
                    } else if (typeNumber == EnumMapping.toNumber(5)) {
                        DokaTrustManager.DokaTrustManagerSigningCallback signingCallback = flow.getSigningCallback();
                        if (signingCallback != null) {
                            DokaTrustManager.SigningType externalLoginSign = DokaTrustManager.SigningType.externalLoginSign;
                            DokaTrustManager.HidingType byExternalUserDismiss = DokaTrustManager.HidingType.byExternalUserDismiss;
                            String statusMessage = response.getStatusMessage();
                            String trimmedMessage = kotlin.text.StringsKt.trim((CharSequence) statusMessage).toString();
                            Map responseItems = response.internalGetItems().getMap();
                            signingCallback.dtmSigningDidHide(externalLoginSign, byExternalUserDismiss, trimmedMessage, responseItems);
                        }
                    } else {
                        // A type that matches none of the mapped numbers is only logged.
                        DokaLogger.log(2, " -> Failed to process signing cancellation", null);
                    }
                }
            } else if (statusCode == EnumMapping.toNumber(21)) {
                // This status closes the request stream's underlying connection directly, with no
                // callback or notification.
                requestStream.connection.close();
            } else {
                // Any other status is only logged with its message; no callback or notification is
                // informed.
                DokaLogger.log(2, response.getStatusMessage(), null);
            }
        }
    }
}
