/*
 * Exposes a soft-token OTP engine to React Native JavaScript as a native module, and every bridge
 * method settles a Promise by resolving it or rejecting it. All methods share one process-wide
 * OtpProvider, which holds the secure storage, the random source, the time shift, the debug log
 * list and the stored static and dynamic vectors. generateOtp and generateSignature reject as not
 * activated until activate has stored a vector pair. After each generation they write the advanced
 * dynamic vector back. Failures from the crypto layer come back as negative result codes, and each
 * method maps them onto its own error enum before rejecting.
 */
package com.dratelix.odeabank.softOTP;

import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.dratelix.odeabank.softOTP.enums.OtpActivationErrorCodes;
import com.dratelix.odeabank.softOTP.enums.OtpGenerationErrorCodes;
import com.vasco.digipass.sdk.models.d;
import com.vasco.digipass.sdk.utils.securestorage.SecureStorageSDKException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.Activator;
import unnamed.ByteUtil2;
import unnamed.BridgeUtils;
import unnamed.CryptoUtil;
import unnamed.DeviceInfo;
import unnamed.DigipassTokenCrypto;
import unnamed.OtpUtils;
import unnamed.OperationResult;
import unnamed.OtpDetail;
import unnamed.OtpGenerator;
import unnamed.OtpProvider;
import unnamed.OtpResult;
import unnamed.PointerTracker;
import unnamed.ResponseFactory;
import unnamed.RootDetectionChecker;
import unnamed.TokenResult;

/**
 * Bridge module whose methods run the activation, OTP, signature and deactivation flows against
 * the shared OtpProvider.
 */
public class SoftOTPManager extends ReactContextBaseJavaModule {

    /**
     * Points at OtpProvider.instance, so every module instance reads and writes the same storage
     * and vectors.
     */
    OtpProvider otpProvider;
    /**
     * Kept for the content resolver and assets that getConstants needs.
     */
    ReactApplicationContext context;

    @Override
    public String getName(){
        // JavaScript looks the module up under this name, not under the Java class name.
        return "SoftOtpManager";
    }

    public SoftOTPManager(ReactApplicationContext context) {
        super(context);
        this.context = context;

        // Concatenating with "" turns a null ANDROID_ID into the text "null" instead of a null
        // reference.
        String udid = "" + Settings.Secure.getString(context.getContentResolver(), "android_id");
        // Only the first construction creates the provider, so the udid captured here stays in use
        // for every later module instance.
        if (OtpProvider.instance == null) {
            OtpProvider.instance = new OtpProvider(context, udid);
        }
        otpProvider = OtpProvider.instance;
    }

    /**
     * Mixes device data, a fixed version string and build number, and a root-detection flag into
     * the constants map JavaScript reads from the module.
     */
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        constants.put("brand", Build.MANUFACTURER);
        constants.put("model", Build.MODEL);
        constants.put("appVersion", "4.116.2");
        constants.put("appBuildNumber", String.valueOf(94173));
        constants.put("uuid", "" + Settings.Secure.getString(context.getContentResolver(), "android_id"));

        RootDetectionChecker rootDetectionChecker = new RootDetectionChecker();
        rootDetectionChecker.context = context;
        // Assets are set on the class, not on the instance, before the static checkSignature call
        // runs.
        RootDetectionChecker.assets = context.getAssets();
        boolean isRooted = false;

        // If checkSignature throws, detectRoot is skipped and isRooted stays false.
        try {
            RootDetectionChecker.checkSignature();
            OperationResult rootDetectionResult = rootDetectionChecker.detectRoot();
            if (rootDetectionResult.code != 0) {
                // Only result code -4601 marks the device as rooted; every other non-zero code
                // leaves the flag false.
                if (rootDetectionResult.code == -4601) {
                    isRooted = true;
                }
            }
        } catch (IOException e) {
            // An IOException is only logged, so the constant still reports false.
            Log.e("RootCheck","error ", e);
        }

        constants.put("isRooted", isRooted);

        return constants;
    }

    /**
     * Promise rejection codes are strings, so the numeric code is converted to text here.
     */
    private void reject(Promise promise, int code, String message) {
        promise.reject(String.valueOf(code), message);
    }

    /**
     * Activates the token from an activation code and then produces the first OTP. When no
     * password is given, it first tries to create and store a random easy PIN to use as the
     * password. Vectors are stored twice: once right after activation and again after the first
     * OTP has advanced the dynamic vector.
     */
    @ReactMethod
    public void activate(String activationCode, String serverTime, String password, Promise promise) {
        // Both null and an empty string trigger the easy-PIN path.
        if (password == null || password.length() == 0) {
            // Generate a random 6-digit easy PIN, retrying while it is rejected as weak
            int attemptsLeft = 25;
            String easyPin = "";
            boolean easyPinReady = false;
            // After 25 rejected candidates the loop ends with easyPinReady false.
            while (attemptsLeft >= 1) {
                // The random source is created lazily on the provider and reused by later calls.
                if (otpProvider.random == null) {
                    try {
                        // The getInstanceStrong path runs only on API 26 and above; older devices,
                        // or a NoSuchAlgorithmException, fall back to a default SecureRandom.
                        if (Build.VERSION.SDK_INT >= 26) {
                            otpProvider.random = SecureRandom.getInstanceStrong();
                        } else {
                            otpProvider.random = new SecureRandom();
                        }
                    } catch (NoSuchAlgorithmException e) {
                        otpProvider.random = new SecureRandom();
                    }
                }
                // nextInt(899999) yields 0..899998, so adding 100000 gives 100000..999998, which
                // is always six digits.
                easyPin = String.valueOf(otpProvider.random.nextInt(899999) + 100000);
                attemptsLeft--;
                byte[] pinBytes = easyPin.getBytes();
                int pinLength = easyPin.length();
                boolean rejected;
                // For six ASCII digits the length is 6, which is at least 4 and equals the byte
                // count, so only isWeakPassword decides the outcome.
                if (!CryptoUtil.isNullOrEmpty(pinBytes) && pinLength >= 4 && pinLength <= pinBytes.length) {
                    rejected = CryptoUtil.isWeakPassword(pinBytes);
                } else {
                    rejected = true;
                }
                // The byte copy is wiped whatever the outcome, but the easyPin String itself stays
                // in memory.
                CryptoUtil.wipe(pinBytes);
                if (!rejected) {
                    easyPinReady = true;
                    break;
                }
            }

            if (easyPinReady) {
                try {
                    otpProvider.storage.putString("easyPin", easyPin);
                    otpProvider.storage.save(otpProvider.reactContext, otpProvider.udid);
                } catch (SecureStorageSDKException e) {
                    otpProvider.logError("", e);
                    easyPinReady = false;
                }
            }

            if (!easyPinReady) {
                try {
                    // Removes a stale easyPin left over from an earlier activation so it cannot be
                    // read back when this attempt produced none.
                    if (otpProvider.storage.getAll().get("easyPin") != null) {
                        otpProvider.storage.remove("easyPin");
                        otpProvider.storage.save(otpProvider.reactContext, otpProvider.udid);
                    }
                } catch (SecureStorageSDKException e) {
                    otpProvider.logError("", e);
                }
            }

            try {
                // Records the outcome as "1" or "0", even when saving the PIN itself failed.
                otpProvider.storage.putString("hasEasyPin", String.valueOf(easyPinReady ? 1 : 0));
                otpProvider.storage.save(otpProvider.reactContext, otpProvider.udid);
            } catch (SecureStorageSDKException e) {
                otpProvider.logError("", e);
            }
        }
        // Time is synced on both password paths; its boolean result is ignored here, unlike in the
        // syncServerTime bridge method.
        otpProvider.syncServerTime(serverTime);

        // A non-empty caller password always wins; the stored easy PIN is used only when the
        // password is null or empty and the provider reports one.
        String goodPassword = (otpProvider.hasEasyPin() && (password == null || password.length() == 0)) ? otpProvider.getEasyPin() : password;
        String udid = otpProvider.udid;

        // A null password reaches validateArgs as null bytes with length 0. If validateArgs
        // throws, parsing and activation are skipped and the caught exception becomes the result
        // code.
        byte[] passwordBytes = (goodPassword == null ? null : goodPassword.getBytes());
        int passwordLength = goodPassword == null ? 0 : goodPassword.length();
        OperationResult actResult;
        try {
            DigipassTokenCrypto.validateArgs(passwordBytes, passwordLength);

            Activator.ActivationData activationData = Activator.parseActivation(activationCode);
            // A parse failure keeps its own code, and activation is not attempted.
            if (activationData.code != 0) {
                actResult = new OperationResult(activationData.code);
            } else {
                actResult = Activator.activate(activationData.seed, activationData.iv, passwordBytes, passwordLength, udid, activationData.signature);
            }
        } catch (d e) {
            actResult = new OperationResult(e.a());
        } catch (Exception e) {
            actResult = new OperationResult(e);
        }

        // Wiped on success and failure alike, after the last use of the bytes.
        CryptoUtil.wipe(passwordBytes);

        if (actResult.code != 0) {
            // -4028 is reported as a weak password; every other failure code becomes a generic
            // activation failure.
            if (actResult.code == -4028) {
                reject(promise, OtpActivationErrorCodes.kOtpWeakPassword.toInt(), OtpUtils.getErrorMessage(actResult.code));
            } else {
                reject(promise, OtpActivationErrorCodes.kOtpErrorActivationFailed.toInt(), OtpUtils.getErrorMessage(actResult.code));
            }
        } else {
            // Stores the freshly activated vectors before generating the first OTP, so the
            // activation persists even if that generation fails.
            OtpProvider.VectorPair vectorPair = new OtpProvider.VectorPair();
            vectorPair.staticVector = ByteUtil2.copy(actResult.staticVector);
            vectorPair.dynamicVector = actResult.getDynamicVector();

            if (!otpProvider.storeVectors(vectorPair)) {
                reject(promise, OtpActivationErrorCodes.kOtpSecureDataError.toInt(), OtpUtils.getErrorMessage(actResult.code));
                // This return is needed because the code below would otherwise go on to generate
                // an OTP after the promise was already rejected.
                return;
            }

            otpProvider.debugLog("--------------------");
            otpProvider.debugLog("OTPProvider : Before generate First Otp");
            // Activation logs
            otpProvider.debugLog(String.format("OTPProvider : Dynamic vector %s", Base64.encodeToString(actResult.getDynamicVector(), Base64.NO_WRAP)));
            otpProvider.debugLog(String.format("OTPProvider : Static vector %s", Base64.encodeToString(ByteUtil2.copy(actResult.staticVector), Base64.NO_WRAP)));
            otpProvider.debugLog(String.format("OTPProvider : Info %s", otpProvider.buildStatusMap().toString()));
            otpProvider.debugLog("--------------------");

            long adjustedTimeSecs = otpProvider.getTimeShift();
            // The first OTP uses the same resolved password as activation and returns an advanced
            // dynamic vector.
            OtpResult otpResult = OtpUtils.generateOtp(ByteUtil2.copy(actResult.staticVector), actResult.getDynamicVector(), goodPassword, adjustedTimeSecs, otpProvider.udid);
            if (otpResult.code != 0) {
                if (otpResult.code == -4028) {
                    reject(promise, OtpActivationErrorCodes.kOtpWeakPassword.toInt(), OtpUtils.getErrorMessage(otpResult.code));
                } else {
                    reject(promise, OtpActivationErrorCodes.kOtpErrorActivationFailed.toInt(), OtpUtils.getErrorMessage(otpResult.code));
                }
            } else {
                // Pairs the unchanged static vector with the dynamic vector returned by
                // generation, so the stored state matches the OTP just produced.
                vectorPair = new OtpProvider.VectorPair();
                vectorPair.staticVector = ByteUtil2.copy(actResult.staticVector);
                vectorPair.dynamicVector = otpResult.getDynamicVector();

                otpProvider.debugLog("--------------------");
                otpProvider.debugLog("OTPProvider : After generate First Otp");
                // Activation logs
                otpProvider.debugLog(String.format("OTPProvider : Dynamic vector %s", Base64.encodeToString(vectorPair.dynamicVector, Base64.NO_WRAP)));
                otpProvider.debugLog(String.format("OTPProvider : Static vector %s", Base64.encodeToString(vectorPair.staticVector, Base64.NO_WRAP)));
                otpProvider.debugLog(String.format("OTPProvider : Info %s", otpProvider.buildStatusMap().toString()));
                otpProvider.debugLog("--------------------");

                if (!otpProvider.storeVectors(vectorPair)) {
                    reject(promise, OtpActivationErrorCodes.kOtpSecureDataError.toInt(), OtpUtils.getErrorMessage(otpResult.code));
                } else {
                    otpProvider.debugLog("--------------------");
                    String generatedOTP = otpResult.otp;
                    otpProvider.debugLog(String.format("OTPProvider : Generated First OTP %s", generatedOTP));
                    otpProvider.debugLog("--------------------");
                    // The caller receives the first OTP only after the updated vectors were
                    // stored.
                    promise.resolve(generatedOTP);
                }
            }
        }
    }

    /**
     * Removes the activation. A null password clears the stored vectors without any check, as long
     * as a serial number is present. A given password must first pass authentication against the
     * stored vectors. Every failure rejects with -999 and an empty message.
     */
    @ReactMethod
    public void deactivate(String password, Promise promise) {
        boolean result = false;
        if (password == null) {
            DeviceInfo deviceInfo = otpProvider.readOtpState();
            String serialNumber = deviceInfo != null ? deviceInfo.serialNumber : "";
            // With no stored state the serial number is "", so nothing is cleared and the promise
            // rejects.
            if (serialNumber.length() != 0) {
                result = otpProvider.storeVectors(null);
            }
        } else {
            // Loads the vectors that the tracker below is built from.
            OtpProvider.VectorPair vectorPair = otpProvider.loadVectors();
            byte[] staticVector = vectorPair.staticVector;
            byte[] dynamicVector = vectorPair.dynamicVector;
            String udid = otpProvider.udid;

            TokenResult resultValue;
            byte[] passwordBytes = password.getBytes();
            int passwordLength = password.length();
            PointerTracker pointerTracker = null;
            try {
                DigipassTokenCrypto.validateArgs(passwordBytes, passwordLength);
                ResponseFactory.initialize(staticVector, dynamicVector);
                pointerTracker = ResponseFactory.createTracker(staticVector, dynamicVector);
                OtpDetail currentOtpDetail = pointerTracker.dataBuffer;

                byte currentMode = currentOtpDetail.mode;
                // Only modes 1 and 3 go on to password authentication; any other mode produces
                // result -4031 carrying the data extracted from the tracker.
                if (!(currentMode == 1 || currentMode == 3)) {
                    pointerTracker.releaseAll();
                    byte mode = currentOtpDetail.mode;
                    resultValue = new TokenResult(-4031, ResponseFactory.extract(pointerTracker), mode, null, 0);
                } else {
                    resultValue = DigipassTokenCrypto.authenticate(passwordBytes, passwordLength, pointerTracker, udid);
                    // The tracker is released after authenticate has used it.
                    pointerTracker.releaseAll();
                }
            } catch (d e) {
                resultValue = new TokenResult(e.a());
            } catch (Exception e) {
                resultValue = new TokenResult(e);
            }

            CryptoUtil.wipe(passwordBytes);

            // On failure the dynamic vector is replaced with the data the failed attempt returned
            // and is stored, so that state persists across calls.
            if (resultValue.code != 0) {      // Failure
                vectorPair.dynamicVector = resultValue.getData();
                otpProvider.storeVectors(vectorPair);
                otpProvider.debugLog("The user password validation has failed  - [ " + resultValue.code + ": " + OtpUtils.getErrorMessage(resultValue.code) + " ]");
            } else {
                // Success passes null to storeVectors and ignores its return, so result is true
                // however the store went.
                otpProvider.storeVectors(null);
                result = true;
            }
        }

        if (result) {
            promise.resolve(true);
        } else {
            reject(promise, -999, "");
        }
    }

    /**
     * Resolves with the provider's status map, the same map the debug logs print as Info.
     */
    @ReactMethod
    public void info(Promise promise) {
        promise.resolve(otpProvider.buildStatusMap());
    }

    /**
     * Resolves with the numeric form of the provider's status code.
     */
    @ReactMethod
    public void status(Promise promise) {
        promise.resolve(otpProvider.getStatusCode().toInt());
    }

    /**
     * Resolves with the provider's counter map, the same one the signature flow logs.
     */
    @ReactMethod
    public void signInfo(Promise promise) {
        promise.resolve(otpProvider.buildCounterMap());
    }

    @ReactMethod
    public void serialNumber(Promise promise) {
        // Resolves with an empty string when no OTP state has been stored.
        DeviceInfo deviceInfo = otpProvider.readOtpState();
        String serialNumber = deviceInfo != null ? deviceInfo.serialNumber : "";
        promise.resolve(serialNumber);
    }

    @ReactMethod
    public void logs(Promise promise) {
        // Joins all log entries with newlines and no trailing separator: ["a","b"] becomes "a\nb",
        // and an empty list gives "".
        ArrayList<String> debugLogList = otpProvider.logs;
        StringBuilder logResult = new StringBuilder();
        Iterator<String> it = debugLogList.iterator();

        if (it.hasNext()) {
            while (true) {
                logResult.append(it.next());
                if (!it.hasNext()) {
                    break;
                }
                logResult.append("\n");
            }
        }
        promise.resolve(logResult.toString());
    }

    /**
     * Lets JavaScript re-sync the time shift on its own; a false result from the provider rejects
     * with -999.
     */
    @ReactMethod
    public void syncServerTime(String serverTime, Promise promise) {
        if (otpProvider.syncServerTime(serverTime)) {
            promise.resolve(true);
        } else {
            reject(promise, -999, "");
        }
    }

    /**
     * Generates a time-based OTP from the stored vectors. Unlike activate, only a null password
     * falls back to the easy PIN; an empty string is passed through as is.
     */
    @ReactMethod
    public void generateOtp(String password, Promise promise) {
        if (otpProvider.hasEasyPin() && password == null) {
            String easyPin = otpProvider.getEasyPin();
            password = easyPin;
        }

        String goodPassword = password;
        OtpProvider.VectorPair vectorPair = otpProvider.loadVectors();
        // A missing vector means the token was never activated, or its state was cleared.
        if (vectorPair.dynamicVector == null || vectorPair.staticVector == null) {
            reject(promise, OtpGenerationErrorCodes.kOtpValidationNotActivated.toInt(), otpProvider.getPasswordMessage(OtpGenerationErrorCodes.kOtpValidationNotActivated));
            return;
        }
        otpProvider.debugLog("--------------------");
        otpProvider.debugLog("OTPProvider : Before generateOtp");
        otpProvider.debugLog("OTPProvider : Dynamic vector " + Base64.encodeToString(vectorPair.dynamicVector, Base64.NO_WRAP));
        otpProvider.debugLog("OTPProvider : Static vector " + Base64.encodeToString(vectorPair.staticVector, Base64.NO_WRAP));
        otpProvider.debugLog(String.format("OTPProvider : Info %s", otpProvider.buildStatusMap().toString()));
        otpProvider.debugLog("--------------------");
        long adjustedTimeSecs = otpProvider.getTimeShift();
        String udid = otpProvider.udid;
        OtpResult otpResult = OtpUtils.generateOtp(vectorPair.staticVector, vectorPair.dynamicVector, goodPassword, adjustedTimeSecs, udid);
        // The advanced dynamic vector is taken and stored even when generation failed, so a failed
        // attempt is persisted before the error is reported.
        vectorPair.dynamicVector = otpResult.getDynamicVector();

        // A storage failure is reported as not activated, ahead of any generation error.
        if (!otpProvider.storeVectors(vectorPair)) {
            reject(promise, OtpGenerationErrorCodes.kOtpValidationNotActivated.toInt(), otpProvider.getPasswordMessage(OtpGenerationErrorCodes.kOtpValidationNotActivated));
            return;
        }
        if (otpResult.code != 0) {
            OtpGenerationErrorCodes errorCode;
            // Maps the engine's codes -4030..-4024 onto generation error codes; any other code
            // becomes kOtpValidationNotHandled.
            switch (otpResult.code) {
                case -4030:
                    errorCode = OtpGenerationErrorCodes.kOtpValidationPasswordLock;
                    break;
                case -4029:
                    errorCode = OtpGenerationErrorCodes.kOtpValidationWrongPassword;
                    break;
                case -4028:
                    errorCode = OtpGenerationErrorCodes.kOtpValidationWeakPassword;
                    break;
                case -4027:
                    errorCode = OtpGenerationErrorCodes.kOtpValidationLongPassword;
                    break;
                case -4026:
                    errorCode = OtpGenerationErrorCodes.kOtpValidationShortPassword;
                    break;
                case -4025:
                    errorCode = OtpGenerationErrorCodes.kOtpValidationPasswordNull;
                    break;
                case -4024:
                    errorCode = OtpGenerationErrorCodes.kOtpValidationReactivationLock;
                    break;
                default:
                    errorCode = OtpGenerationErrorCodes.kOtpValidationNotHandled;
                    break;
            }
            reject(promise, errorCode.toInt(), otpProvider.getPasswordMessage(errorCode));
        } else {
            otpProvider.debugLog("--------------------");
            String otp = otpResult.otp;
            otpProvider.debugLog(String.format("OTPProvider : Generated OTP %s", otp));
            otpProvider.debugLog("--------------------");
            promise.resolve(otp);
        }
        // These after-logs run once the promise has already settled, on both the success and the
        // failure path.
        otpProvider.debugLog("--------------------");
        otpProvider.debugLog("OTPProvider : After generateOtp");
        otpProvider.debugLog(String.format("OTPProvider : Dynamic vector %s", Base64.encodeToString(vectorPair.dynamicVector, Base64.NO_WRAP)));
        otpProvider.debugLog(String.format("OTPProvider : Static vector %s", Base64.encodeToString(vectorPair.staticVector, Base64.NO_WRAP)));
        otpProvider.debugLog(String.format("OTPProvider : Info %s", otpProvider.buildStatusMap().toString()));
        otpProvider.debugLog("--------------------");
    }

    /**
     * Produces a signature OTP over the given data fields. Each field is reduced to the last 16
     * hex characters of its SHA-256 digest. The fields then go to the generator together with the
     * stored vectors and the password or easy PIN.
     */
    @ReactMethod
    public void generateSignature(ReadableArray dataFields, String password, Promise promise) {
        String[] signaturesFields = new String[dataFields.size()];
        // An empty array skips everything and falls through to the invalid-signatures rejection at
        // the end.
        if (dataFields.size() > 0) {
            for (int i = 0; i < dataFields.size(); i++) {
                try {
                    String tempValue = BridgeUtils.sha256Hex(dataFields.getString(i));
                    // SHA-256 hex is 64 characters, so substring(48) keeps the last 16; a result
                    // of 16 characters or fewer gives an empty string.
                    signaturesFields[i] = tempValue.substring(tempValue.length() > 16 ? tempValue.length() - 16 : tempValue.length());
                } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                    // A hashing failure on any field rejects at once, and no vectors are touched.
                    reject(promise, OtpGenerationErrorCodes.kOtpValidationInvalidSignatures.toInt(), otpProvider.getPasswordMessage(OtpGenerationErrorCodes.kOtpValidationInvalidSignatures));
                    return;
                }
            }

            // As in generateOtp, only null falls back to the easy PIN.
            if (otpProvider.hasEasyPin() && password == null) {
                String easyPin = otpProvider.getEasyPin();
                password = easyPin;
            }

            String goodPassword = password;
            OtpProvider.VectorPair pair = otpProvider.loadVectors();
            otpProvider.debugLog("--------------------");
            otpProvider.debugLog("OTPProvider : Before GenerateSignature");
            otpProvider.debugLog("OTPProvider : Data Field");
            for (int count = 0; count < dataFields.size(); count++) {
                otpProvider.debugLog(String.format("OTPProvider : %s", signaturesFields[count]));
            }
            otpProvider.debugLog(String.format("OTPProvider : Dynamic vector %s", pair.dynamicVector != null ? Base64.encodeToString(pair.dynamicVector, Base64.NO_WRAP) : "null"));
            otpProvider.debugLog(String.format("OTPProvider : Static vector %s", pair.staticVector != null ? Base64.encodeToString(pair.staticVector, Base64.NO_WRAP) : "null"));
            otpProvider.debugLog(String.format("OTPProvider : Info %s", otpProvider.buildCounterMap().toString()));
            otpProvider.debugLog("--------------------");

            // Unlike generateOtp, zero-length vectors are also treated as not activated.
            if (pair.dynamicVector == null || pair.dynamicVector.length == 0
                    || pair.staticVector == null || pair.staticVector.length == 0) {
                OtpGenerationErrorCodes errorCode = OtpGenerationErrorCodes.kOtpValidationNotActivated;
                reject(promise, errorCode.toInt(), otpProvider.getPasswordMessage(errorCode));
                return;
            }

            long adjustedTimeSecs = otpProvider.getTimeShift();
            String udid = otpProvider.udid;

            // A null password is passed as null bytes with length 0 rather than being rejected
            // here.
            byte[] passwordBytes = goodPassword != null ? goodPassword.getBytes() : null;
            int passwordLength = goodPassword != null ? goodPassword.length() : 0;
            OtpResult otpResult = OtpGenerator.generateOtp(pair.staticVector, pair.dynamicVector, adjustedTimeSecs, 2, passwordBytes, passwordLength, signaturesFields, true, udid);

            // The password bytes are wiped right after generation, whatever result it returned.
            CryptoUtil.wipe(passwordBytes);

            pair.dynamicVector = otpResult.getDynamicVector();
            // Only the new dynamic vector is set; storeVectors receives a null static slot.
            pair.staticVector = null;

            if (!otpProvider.storeVectors(pair)) {
                reject(promise, OtpGenerationErrorCodes.kOtpValidationNotActivated.toInt(), otpProvider.getPasswordMessage(OtpGenerationErrorCodes.kOtpValidationNotActivated));
                return;
            }

            // Uses the same code mapping as generateOtp, applied after the new dynamic vector has
            // been stored.
            if (otpResult.code != 0) {
                OtpGenerationErrorCodes errorCode;
                switch (otpResult.code) {
                    case -4030:
                        errorCode = OtpGenerationErrorCodes.kOtpValidationPasswordLock;
                        break;
                    case -4029:
                        errorCode = OtpGenerationErrorCodes.kOtpValidationWrongPassword;
                        break;
                    case -4028:
                        errorCode = OtpGenerationErrorCodes.kOtpValidationWeakPassword;
                        break;
                    case -4027:
                        errorCode = OtpGenerationErrorCodes.kOtpValidationLongPassword;
                        break;
                    case -4026:
                        errorCode = OtpGenerationErrorCodes.kOtpValidationShortPassword;
                        break;
                    case -4025:
                        errorCode = OtpGenerationErrorCodes.kOtpValidationPasswordNull;
                        break;
                    case -4024:
                        errorCode = OtpGenerationErrorCodes.kOtpValidationReactivationLock;
                        break;
                    default:
                        errorCode = OtpGenerationErrorCodes.kOtpValidationNotHandled;
                        break;
                }
                reject(promise, errorCode.toInt(), otpProvider.getPasswordMessage(errorCode));
            } else {
                otpProvider.debugLog("--------------------");
                String otp = otpResult.otp;
                otpProvider.debugLog(String.format("OTPProvider : Generated Signature OTP %s", otp));
                otpProvider.debugLog("--------------------");
                promise.resolve(otp);
            }

            otpProvider.debugLog("--------------------");
            otpProvider.debugLog("OTPProvider : After GenerateSignature");
            otpProvider.debugLog(String.format("OTPProvider : Dynamic vector %s", Base64.encodeToString(pair.dynamicVector, Base64.NO_WRAP)));
            otpProvider.debugLog(String.format("OTPProvider : Static vector %s", pair.staticVector != null ? Base64.encodeToString(pair.staticVector, Base64.NO_WRAP) : "null"));
            otpProvider.debugLog(String.format("OTPProvider : Info %s", otpProvider.buildCounterMap().toString()));
            otpProvider.debugLog("--------------------");
            // Returning here keeps the trailing invalid-signatures rejection from running for a
            // non-empty array.
            return;
        }

        // Reached only when dataFields is empty.
        reject(promise, OtpGenerationErrorCodes.kOtpValidationInvalidSignatures.toInt(), otpProvider.getPasswordMessage(OtpGenerationErrorCodes.kOtpValidationInvalidSignatures));
    }
}
