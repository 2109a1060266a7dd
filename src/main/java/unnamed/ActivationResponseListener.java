/*
 * Handles each activation response from a bidirectional session. It logs the status, message and
 * items, acknowledges the message, then acts on the status. Every status read uses the same
 * code-to-constant mapping, and codes outside 0–10 become UNRECOGNIZED. Failure statuses become
 * failure-reason calls on the manager's activation callback. The OTP-wait status stores the
 * returned identifiers in the manager's keystore before notifying. The rehash status builds and
 * sends a new activation request from the manager's stored credentials, device data, certificate
 * and public key, then clears those credentials. All state read or written lives on the
 * ActivationManager given to the constructor.
 */
package unnamed;

import com.dradeno.dokatrust.model.DTMActivationDataModel;
import com.dradeno.dokatrust.ui.DokaTrustManager;
import com.google.protobuf.ByteString;
import com.google.protobuf.SingleFieldBuilderV3;

import java.io.IOException;
import java.io.PrintStream;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.security.Key;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemWriter;

import proto.ActivationCertificate;
import proto.ActivationDevice;
import proto.ActivationOperationMessage;
import proto.ActivationRequest2;
import proto.ActivationResponse;
import proto.ActivationStatus;
import transport.RequestSender;

/**
 * Holds no state of its own, so it must be built with the same manager that owns the session,
 * callback and keystore used below.
 */
public final class ActivationResponseListener implements ActivationListener {

    public final ActivationManager manager;

    public ActivationResponseListener(ActivationManager activationManager) {
        this.manager = activationManager;
    }

    /**
     * obj must be an ActivationResponse; any other type throws ClassCastException at the cast,
     * before anything is logged.
     */
    @Override
    public final void onChanged(Object obj) {
        Key key;
        String deviceName;
        String publicKeyPem;
        ActivationManager activationManager = this.manager;
        ActivationResponse activationResponse = (ActivationResponse) obj;
        SdkLogger.log$default(2, "****************** [ACTIVATION BIDIRECTIONAL RESPONSE] ******************", null);
        StringBuilder statusLine = new StringBuilder("status: ");
        int statusCode2 = activationResponse.statusCode;
        // Maps the raw code to a constant: 0 UNSPECIFIED, 1 ACTIVATION_COMPLETED, 2
        // CLIENT_ALREADY_ACTIVATED and so on, up to 10 ACTIVATION_RESUMED. Any other code, for
        // example 11 or -1, fails every test and yields null. The same chain is repeated each time
        // the status is read below.
        ActivationStatus activationStatus = statusCode2 != 0 ? statusCode2 != 1 ? statusCode2 != 2 ? statusCode2 != 3 ? statusCode2 != 4 ? statusCode2 != 5 ? statusCode2 != 6 ? statusCode2 != 7 ? statusCode2 != 8 ? statusCode2 != 9 ? statusCode2 != 10 ? null : ActivationStatus.ACTIVATION_STATUS_ACTIVATION_RESUMED : ActivationStatus.ACTIVATION_STATUS_INVALID_RESUME_ATTEMPT : ActivationStatus.ACTIVATION_STATUS_REHASHING_REQUIRED : ActivationStatus.ACTIVATION_STATUS_INVALID_CREDENTIALS : ActivationStatus.ACTIVATION_STATUS_SECURITY_CHECKS_FAILED : ActivationStatus.ACTIVATION_STATUS_OTP_VERIFICATION_FAILED : ActivationStatus.ACTIVATION_STATUS_OTP_CANNOT_BE_SENT : ActivationStatus.ACTIVATION_STATUS_WAITING_OTP_VERIFICATION : ActivationStatus.ACTIVATION_STATUS_CLIENT_ALREADY_ACTIVATED : ActivationStatus.ACTIVATION_STATUS_ACTIVATION_COMPLETED : ActivationStatus.ACTIVATION_STATUS_UNSPECIFIED;
        // A null result means the code was outside 0–10, so it is logged and dispatched as
        // UNRECOGNIZED instead of being left null.
        if (activationStatus == null) {
            activationStatus = ActivationStatus.UNRECOGNIZED;
        }
        // The logged line is "status: ", then the constant's number, a space and its name.
        statusLine.append(activationStatus.getNumber());
        statusLine.append(' ');
        int statusCode3 = activationResponse.statusCode;
        ActivationStatus activationStatus2 = statusCode3 != 0 ? statusCode3 != 1 ? statusCode3 != 2 ? statusCode3 != 3 ? statusCode3 != 4 ? statusCode3 != 5 ? statusCode3 != 6 ? statusCode3 != 7 ? statusCode3 != 8 ? statusCode3 != 9 ? statusCode3 != 10 ? null : ActivationStatus.ACTIVATION_STATUS_ACTIVATION_RESUMED : ActivationStatus.ACTIVATION_STATUS_INVALID_RESUME_ATTEMPT : ActivationStatus.ACTIVATION_STATUS_REHASHING_REQUIRED : ActivationStatus.ACTIVATION_STATUS_INVALID_CREDENTIALS : ActivationStatus.ACTIVATION_STATUS_SECURITY_CHECKS_FAILED : ActivationStatus.ACTIVATION_STATUS_OTP_VERIFICATION_FAILED : ActivationStatus.ACTIVATION_STATUS_OTP_CANNOT_BE_SENT : ActivationStatus.ACTIVATION_STATUS_WAITING_OTP_VERIFICATION : ActivationStatus.ACTIVATION_STATUS_CLIENT_ALREADY_ACTIVATED : ActivationStatus.ACTIVATION_STATUS_ACTIVATION_COMPLETED : ActivationStatus.ACTIVATION_STATUS_UNSPECIFIED;
        if (activationStatus2 == null) {
            activationStatus2 = ActivationStatus.UNRECOGNIZED;
        }
        statusLine.append(activationStatus2.name());
        SdkLogger.log$default(2, statusLine.toString(), null);
        String statusMessage = activationResponse.getStatusMessage();
        SdkLogger.log$default(2, "description: " + kotlin.text.b.q0(statusMessage).toString(), null);
        SdkLogger.log$default(2, "items: " + activationResponse.getItems().getMap(), null);
        SdkLogger.log$default(2, "****************** [ACTIVATION BIDIRECTIONAL RESPONSE] ******************", null);
        String messageId = activationResponse.getMessageId();
        // The ACK goes out only when the response carries a non-empty message id and its status is
        // anything but ACTIVATION_COMPLETED.
        if (!(messageId == null || messageId.length() == 0)) {
            int statusCode4 = activationResponse.statusCode;
            ActivationStatus activationStatus3 = statusCode4 != 0 ? statusCode4 != 1 ? statusCode4 != 2 ? statusCode4 != 3 ? statusCode4 != 4 ? statusCode4 != 5 ? statusCode4 != 6 ? statusCode4 != 7 ? statusCode4 != 8 ? statusCode4 != 9 ? statusCode4 != 10 ? null : ActivationStatus.ACTIVATION_STATUS_ACTIVATION_RESUMED : ActivationStatus.ACTIVATION_STATUS_INVALID_RESUME_ATTEMPT : ActivationStatus.ACTIVATION_STATUS_REHASHING_REQUIRED : ActivationStatus.ACTIVATION_STATUS_INVALID_CREDENTIALS : ActivationStatus.ACTIVATION_STATUS_SECURITY_CHECKS_FAILED : ActivationStatus.ACTIVATION_STATUS_OTP_VERIFICATION_FAILED : ActivationStatus.ACTIVATION_STATUS_OTP_CANNOT_BE_SENT : ActivationStatus.ACTIVATION_STATUS_WAITING_OTP_VERIFICATION : ActivationStatus.ACTIVATION_STATUS_CLIENT_ALREADY_ACTIVATED : ActivationStatus.ACTIVATION_STATUS_ACTIVATION_COMPLETED : ActivationStatus.ACTIVATION_STATUS_UNSPECIFIED;
            if (activationStatus3 == null) {
                activationStatus3 = ActivationStatus.UNRECOGNIZED;
            }
            if (activationStatus3.getNumber() != ActivationStatus.ACTIVATION_STATUS_ACTIVATION_COMPLETED.getNumber()) {
                String messageId2 = activationResponse.getMessageId();
                try {
                    SdkLogger.log$default(2, "Send ACK", null);
                    // The ACK request echoes the response's message id in tag and puts the ACK
                    // operation's number in level. Each field sets its own bit before onChanged.
                    RecordBuilder ackBuilder = ActivationRequest2.DEFAULT_INSTANCE.toBuilder();
                    ackBuilder.tag = messageId2;
                    // bit flags mark which request fields are set
                    ackBuilder.bitField0 |= 0x100;
                    ackBuilder.onChanged();
                    ActivationOperationMessage activationOperationMessage = ActivationOperationMessage.ACTIVATION_OPERATION_MESSAGE_ACK;
                    ackBuilder.bitField0 |= 0x80;
                    ackBuilder.level = activationOperationMessage.getNumber();
                    ackBuilder.onChanged();
                    // With no open session the ACK is dropped without any error.
                    RequestSender requestSender = activationManager.activationSession;
                    if (requestSender != null) {
                        requestSender.send(ackBuilder.build());
                    }
                } catch (Exception e) {
                    DokaTrustManager dokaTrustManager = SdkLogger.trustManager;
                    SdkLogger.logError("Activate ACK request Error:", e);
                }
            }
        }
        int statusCode5 = activationResponse.statusCode;
        ActivationStatus activationStatus4 = statusCode5 != 0 ? statusCode5 != 1 ? statusCode5 != 2 ? statusCode5 != 3 ? statusCode5 != 4 ? statusCode5 != 5 ? statusCode5 != 6 ? statusCode5 != 7 ? statusCode5 != 8 ? statusCode5 != 9 ? statusCode5 != 10 ? null : ActivationStatus.ACTIVATION_STATUS_ACTIVATION_RESUMED : ActivationStatus.ACTIVATION_STATUS_INVALID_RESUME_ATTEMPT : ActivationStatus.ACTIVATION_STATUS_REHASHING_REQUIRED : ActivationStatus.ACTIVATION_STATUS_INVALID_CREDENTIALS : ActivationStatus.ACTIVATION_STATUS_SECURITY_CHECKS_FAILED : ActivationStatus.ACTIVATION_STATUS_OTP_VERIFICATION_FAILED : ActivationStatus.ACTIVATION_STATUS_OTP_CANNOT_BE_SENT : ActivationStatus.ACTIVATION_STATUS_WAITING_OTP_VERIFICATION : ActivationStatus.ACTIVATION_STATUS_CLIENT_ALREADY_ACTIVATED : ActivationStatus.ACTIVATION_STATUS_ACTIVATION_COMPLETED : ActivationStatus.ACTIVATION_STATUS_UNSPECIFIED;
        if (activationStatus4 == null) {
            activationStatus4 = ActivationStatus.UNRECOGNIZED;
        }
        // Dispatch on the status number. Numbers above 9 match no branch, and nothing more happens
        // for them.
        int number = activationStatus4.getNumber();
        // Reported with the unspecified reason, and the number is also printed to standard output.
        if (number == 0) {
            DokaTrustManager.DokaTrustActivationCallback dokaTrustActivationCallback = activationManager.activationCallback;
            if (dokaTrustActivationCallback != null) {
                DokaTrustManager.ActivationFailureReason activationFailureReason = DokaTrustManager.ActivationFailureReason.unspecified;
                String statusMessage2 = activationResponse.getStatusMessage();
                Map<String, String> map = activationResponse.getItems().getMap();
                dokaTrustActivationCallback.dtmActivationFailed(activationFailureReason, statusMessage2, map);
            }
            PrintStream printStream = System.out;
            int statusCode6 = activationResponse.statusCode;
            ActivationStatus activationStatus5 = statusCode6 != 0 ? statusCode6 != 1 ? statusCode6 != 2 ? statusCode6 != 3 ? statusCode6 != 4 ? statusCode6 != 5 ? statusCode6 != 6 ? statusCode6 != 7 ? statusCode6 != 8 ? statusCode6 != 9 ? statusCode6 != 10 ? null : ActivationStatus.ACTIVATION_STATUS_ACTIVATION_RESUMED : ActivationStatus.ACTIVATION_STATUS_INVALID_RESUME_ATTEMPT : ActivationStatus.ACTIVATION_STATUS_REHASHING_REQUIRED : ActivationStatus.ACTIVATION_STATUS_INVALID_CREDENTIALS : ActivationStatus.ACTIVATION_STATUS_SECURITY_CHECKS_FAILED : ActivationStatus.ACTIVATION_STATUS_OTP_VERIFICATION_FAILED : ActivationStatus.ACTIVATION_STATUS_OTP_CANNOT_BE_SENT : ActivationStatus.ACTIVATION_STATUS_WAITING_OTP_VERIFICATION : ActivationStatus.ACTIVATION_STATUS_CLIENT_ALREADY_ACTIVATED : ActivationStatus.ACTIVATION_STATUS_ACTIVATION_COMPLETED : ActivationStatus.ACTIVATION_STATUS_UNSPECIFIED;
            if (activationStatus5 == null) {
                activationStatus5 = ActivationStatus.UNRECOGNIZED;
            }
            printStream.println(activationStatus5.getNumber());
        } else if (number == 1) {
            // Clears the stored user name and password before passing the status message and item
            // map to the manager's retrySharedPreferences.
            activationManager.userName = "";
            activationManager.password = "";
            String statusMessage3 = activationResponse.getStatusMessage();
            Map<String, String> map2 = activationResponse.getItems().getMap();
            activationManager.retrySharedPreferences(statusMessage3, map2);
        } else if (number == 2) {
            // Each failure branch passes the response's status message and item map along with its
            // own reason: 2 clientAlreadyActivated, 4 otpCannotBeSent, 5 otpVerificationFailed, 6
            // securityChecksFailed, 7 invalidCredentials, 9 canceled.
            DokaTrustManager.DokaTrustActivationCallback dokaTrustActivationCallback2 = activationManager.activationCallback;
            if (dokaTrustActivationCallback2 != null) {
                DokaTrustManager.ActivationFailureReason activationFailureReason2 = DokaTrustManager.ActivationFailureReason.clientAlreadyActivated;
                String statusMessage4 = activationResponse.getStatusMessage();
                Map<String, String> map3 = activationResponse.getItems().getMap();
                dokaTrustActivationCallback2.dtmActivationFailed(activationFailureReason2, statusMessage4, map3);
            }
        } else if (number == 3) {
            // Each keystore write checks the manager's keystore for null again. With no keystore
            // the values are dropped, but the OTP callback below still fires.
            KeystoreManager keystoreManager = activationManager.keystore;
            if (keystoreManager != null) {
                Object userIdRaw = activationResponse.userIdRaw;
                String alias;
                if (userIdRaw instanceof String) {
                    alias = (String) userIdRaw;
                } else {
                    // the field holds either a String or its still-encoded bytes
                    alias = ((ByteString) userIdRaw).toStringUtf8();
                    activationResponse.userIdRaw = alias;
                }
                // The alias is set from the response's user id, read through its raw field.
                keystoreManager.alias = alias;
            }
            KeystoreManager keystoreManager2 = activationManager.keystore;
            if (keystoreManager2 != null) {
                String activationId = activationResponse.getActivationId();
                // The keystore's text gets the activation id, and data gets the user id, the same
                // value that went into alias.
                keystoreManager2.text = activationId;
            }
            KeystoreManager keystoreManager3 = activationManager.keystore;
            if (keystoreManager3 != null) {
                String userId = activationResponse.getUserId();
                keystoreManager3.data = userId;
            }
            KeystoreManager keystoreManager4 = activationManager.keystore;
            if (keystoreManager4 != null) {
                // encryptedKey is set from the response's status message text, read through its
                // raw field.
                Object statusMessageRaw = activationResponse.statusMessageRaw;
                String encryptedKey;
                if (statusMessageRaw instanceof String) {
                    encryptedKey = (String) statusMessageRaw;
                } else {
                    encryptedKey = ((ByteString) statusMessageRaw).toStringUtf8();
                    // Writing the decoded string back means later reads of this field find a
                    // String and skip decoding.
                    activationResponse.statusMessageRaw = encryptedKey;
                }
                keystoreManager4.encryptedKey = encryptedKey;
            }
            DokaTrustManager.DokaTrustActivationCallback dokaTrustActivationCallback3 = activationManager.activationCallback;
            if (dokaTrustActivationCallback3 != null) {
                // A cached device name takes precedence. Only when it is null is the name looked
                // up from the app context.
                String cachedName = activationManager.cachedName;
                if (cachedName == null) {
                    deviceName = DeviceUtils.getDeviceName(activationManager.appContext);
                } else {
                    deviceName = cachedName;
                }
                String userId2 = activationResponse.getUserId();
                // The data model carries the device name, user id and activation id, in that
                // order. The callback also gets the status message and items.
                DTMActivationDataModel dTMActivationDataModel = new DTMActivationDataModel(deviceName, userId2, activationResponse.getActivationId());
                String statusMessage5 = activationResponse.getStatusMessage();
                Map<String, String> map4 = activationResponse.getItems().getMap();
                dokaTrustActivationCallback3.dtmActivationOtpCanBeRequestedBy(dTMActivationDataModel, statusMessage5, map4);
            }
        } else if (number == 4) {
            DokaTrustManager.DokaTrustActivationCallback dokaTrustActivationCallback4 = activationManager.activationCallback;
            if (dokaTrustActivationCallback4 != null) {
                DokaTrustManager.ActivationFailureReason activationFailureReason3 = DokaTrustManager.ActivationFailureReason.otpCannotBeSent;
                String statusMessage6 = activationResponse.getStatusMessage();
                Map<String, String> map5 = activationResponse.getItems().getMap();
                dokaTrustActivationCallback4.dtmActivationFailed(activationFailureReason3, statusMessage6, map5);
            }
        } else if (number == 5) {
            DokaTrustManager.DokaTrustActivationCallback dokaTrustActivationCallback5 = activationManager.activationCallback;
            if (dokaTrustActivationCallback5 != null) {
                DokaTrustManager.ActivationFailureReason activationFailureReason4 = DokaTrustManager.ActivationFailureReason.otpVerificationFailed;
                String statusMessage7 = activationResponse.getStatusMessage();
                Map<String, String> map6 = activationResponse.getItems().getMap();
                dokaTrustActivationCallback5.dtmActivationFailed(activationFailureReason4, statusMessage7, map6);
            }
        } else if (number == 6) {
            DokaTrustManager.DokaTrustActivationCallback dokaTrustActivationCallback6 = activationManager.activationCallback;
            if (dokaTrustActivationCallback6 != null) {
                DokaTrustManager.ActivationFailureReason activationFailureReason5 = DokaTrustManager.ActivationFailureReason.securityChecksFailed;
                String statusMessage8 = activationResponse.getStatusMessage();
                Map<String, String> map7 = activationResponse.getItems().getMap();
                dokaTrustActivationCallback6.dtmActivationFailed(activationFailureReason5, statusMessage8, map7);
            }
        } else if (number == 7) {
            DokaTrustManager.DokaTrustActivationCallback dokaTrustActivationCallback7 = activationManager.activationCallback;
            if (dokaTrustActivationCallback7 != null) {
                DokaTrustManager.ActivationFailureReason activationFailureReason6 = DokaTrustManager.ActivationFailureReason.invalidCredentials;
                String statusMessage9 = activationResponse.getStatusMessage();
                Map<String, String> map8 = activationResponse.getItems().getMap();
                dokaTrustActivationCallback7.dtmActivationFailed(activationFailureReason6, statusMessage9, map8);
            }
        } else if (number == 8) {
            // Rehash builds a full activation request from state the manager kept from the earlier
            // attempt, sends it on the session, then clears the credentials and headers.
            SdkLogger.log$default(2, "reHashing flow started", null);
            RecordBuilder rehashBuilder = ActivationRequest2.DEFAULT_INSTANCE.toBuilder();
            ActivationCertificate buildCertificate = activationManager.buildCertificate();
            // When a nested builder already exists, the value must go through it, because
            // protobuf's build() reads the builder rather than the plain field once a builder is
            // present.
            SingleFieldBuilderV3 settingsBuilder = rehashBuilder.settingsBuilder;
            if (settingsBuilder == null) {
                rehashBuilder.settings = buildCertificate;
            } else {
                settingsBuilder.setMessage(buildCertificate);
            }
            // Field bits in bitField0: 1 name, 2 title, 4 description, 8 settings, 0x10 options,
            // 0x20 labels; the ACK above uses 0x80 for level and 0x100 for tag.
            rehashBuilder.bitField0 |= 8;
            rehashBuilder.onChanged();
            String userName = activationManager.userName;
            // If the stored user name, password or PEM is null, requireNonNull throws
            // NullPointerException before anything is sent. The credentials are cleared only at
            // the end, so they are left in place.
            Objects.requireNonNull(userName);
            rehashBuilder.name = userName;
            rehashBuilder.bitField0 |= 1;
            rehashBuilder.onChanged();
            ActivationDevice deviceInfo = activationManager.buildDevice();
            SingleFieldBuilderV3 optionsBuilder = rehashBuilder.optionsBuilder;
            if (optionsBuilder == null) {
                rehashBuilder.options = deviceInfo;
            } else {
                optionsBuilder.setMessage(deviceInfo);
            }
            rehashBuilder.bitField0 |= 0x10;
            rehashBuilder.onChanged();
            String password = activationManager.password;
            Objects.requireNonNull(password);
            rehashBuilder.title = password;
            rehashBuilder.bitField0 |= 2;
            rehashBuilder.onChanged();
            KeystoreManager keystoreManager5 = activationManager.keystore;
            // With no keystore or no public key, publicKeyPem stays null and the requireNonNull
            // after this block throws.
            if (keystoreManager5 == null || (key = keystoreManager5.publicKey) == null) {
                publicKeyPem = null;
            } else {
                try {
                    StringWriter stringWriter = new StringWriter();
                    PemWriter pemWriter = new PemWriter(stringWriter);
                    // The key's encoded bytes are written as a PEM block labelled PUBLIC KEY,
                    // base64 text between BEGIN and END lines.
                    pemWriter.writeObject(new PemObject("PUBLIC KEY", key.getEncoded()));
                    pemWriter.flush();
                    pemWriter.close();
                    publicKeyPem = stringWriter.toString();
                } catch (IOException e) {
                    // Writing to a StringWriter does no real I/O, but PemWriter declares
                    // IOException, so it is rethrown unchecked.
                    throw new UncheckedIOException(e);
                }
            }
            Objects.requireNonNull(publicKeyPem);
            rehashBuilder.description = publicKeyPem;
            rehashBuilder.bitField0 |= 4;
            rehashBuilder.onChanged();
            HashMap<String, String> hashMap = activationManager.customHeaders;
            // Custom headers are optional. With none, the labels map stays empty and bit 0x20 is
            // not set.
            if (hashMap != null) {
                rehashBuilder.internalGetMutableLabels().getMutableMap().putAll(hashMap);
                rehashBuilder.bitField0 |= 0x20;
            }
            // As with the ACK, with no session the request is not sent, but the credentials are
            // still cleared below.
            RequestSender requestSender2 = activationManager.activationSession;
            if (requestSender2 != null) {
                requestSender2.send(rehashBuilder.build());
            }
            // Once the request has been handed to the session, the stored user name, password and
            // headers are dropped.
            activationManager.userName = "";
            activationManager.password = "";
            activationManager.customHeaders = null;
        } else if (number == 9) {
            DokaTrustManager.DokaTrustActivationCallback dokaTrustActivationCallback8 = activationManager.activationCallback;
            if (dokaTrustActivationCallback8 != null) {
                DokaTrustManager.ActivationFailureReason activationFailureReason7 = DokaTrustManager.ActivationFailureReason.canceled;
                String statusMessage10 = activationResponse.getStatusMessage();
                Map<String, String> map9 = activationResponse.getItems().getMap();
                dokaTrustActivationCallback8.dtmActivationFailed(activationFailureReason7, statusMessage10, map9);
            }
        }
    }
}
