/*
 * React Native module that checks for strong biometrics, runs the androidx BiometricPrompt and
 * reports outcomes to JavaScript in two ways. It settles the caller's promise, and it emits
 * "BiometricVerification" events through the device event emitter. showBiometricPrompt switches to
 * the UI thread and calls isHaveBiometricVerification. That method either starts
 * biometricVerificationProcess or emits a failure event and rejects. When nothing is enrolled it
 * also posts a BiometricAlertRunnable dialog. The context is held statically so that the dialog's
 * listeners can emit events without a module instance.
 */
package com.dratelix.odeabank.biometricVerification;

import android.os.Handler;
import android.widget.Toast;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.dratelix.odeabank.MainActivity;

import java.util.Objects;
import java.util.concurrent.Executor;

public class BiometricVerificationManager extends ReactContextBaseJavaModule {

    /**
     * Static and overwritten by each constructor, so sendEvent uses the most recently created
     * module's context. It stays null until a module instance exists.
     */
    private static ReactApplicationContext reactContext;

    public BiometricVerificationManager(ReactApplicationContext context) {

        super(context);
        reactContext = context;

    }

    @Override
    public String getName() {
        return "BiometricVerificationManager";
    }

    /**
     * Every event carries the same three string keys: event, failureReason and systemMessage.
     * JavaScript can therefore read them the same way for each outcome.
     */
    private void sendBiometricLog(String event, String failureReason, String systemMessage) {
        WritableMap params = Arguments.createMap();
        params.putString("event", event);
        params.putString("failureReason", failureReason);
        params.putString("systemMessage", systemMessage);
        this.sendEvent(params);
    }

    /**
     * Static so that PasswordLoginClickListener can emit events without holding a manager
     * instance.
     */
    public static void sendEvent(WritableMap params) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("BiometricVerification", params);
    }

    /**
     * Posts the dialog to the main looper, so it is built on the UI thread whichever thread calls
     * this method. The parameters are remapped onto the runnable: biometricNeedSettings becomes
     * the title, passwordLogin becomes the password button label, cancel becomes the dismiss label
     * and biometricRequest becomes the settings button label.
     */
    public static void showAlert(final MainActivity activity,
                                 String message,
                                 boolean isShowSettings,
                                 boolean isPasswordLogin,
                                 final String passwordLogin,
                                 final String cancel,
                                 final String biometricRequest,
                                 final String biometricNeedSettings) {
        Handler mainHandler = new Handler(activity.getApplicationContext().getMainLooper());
        mainHandler.post(new BiometricAlertRunnable(activity, biometricNeedSettings, isPasswordLogin, isShowSettings, message, passwordLogin, cancel, biometricRequest));
    }

    /**
     * Arguments are passed to isHaveBiometricVerification by position, not by name, and title is
     * not forwarded. For example, subTitle arrives as apiKey, passwordLogin arrives as
     * enrollNeeded (the lockout toast text), and cancel, biometricRequest and
     * biometricNeedSettings become the prompt's title, description and negative button text.
     */
    @ReactMethod
    public void showBiometricPrompt(final String title,
                                    final String subTitle,
                                    final String negativeButtonText,
                                    final String encryptedApiKey,
                                    final String encryptedPassword,
                                    final String encryptedUsername,
                                    final String encryptedOneSignalAppId,
                                    final String message,
                                    final String passwordLogin,
                                    final String cancel,
                                    final String biometricRequest,
                                    final String biometricNeedSettings,
                                    final Promise promise) {
        // getCurrentActivity returns null when no activity is attached. In that case the promise
        // is rejected at once and no prompt or event follows.
        final MainActivity activity = (MainActivity) getCurrentActivity();

        if (activity != null) {
            // Moves the check, the prompt, the toast and the alert onto the UI thread. The promise
            // is settled later from that thread or from the prompt callbacks.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isHaveBiometricVerification(promise, activity, subTitle, negativeButtonText,
                            encryptedApiKey, encryptedPassword, encryptedUsername, encryptedOneSignalAppId,
                            message, passwordLogin, cancel, biometricRequest,
                            biometricNeedSettings);
                }
            });
        } else
            promise.reject("BIOMETRIC_UNKNOWN_ERROR", "biometric.error");
    }


    /**
     * Only checks the capability and never starts a prompt. Success resolves an empty string.
     * "Hardware unavailable" and "no hardware" reject with different codes but the same
     * "biometric.no-hardware" message.
     */
    @ReactMethod
    public void isBiometricAuthenticationEnabled(String message,
                                                 String passwordLogin,
                                                 String cancel,
                                                 String biometricRequest,
                                                 String biometricNeedSettings,
                                                 Promise promise) {
        BiometricManager biometricManager = BiometricManager.from(getReactApplicationContext());
        switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                promise.reject("BIOMETRIC_ERROR_HW_UNAVAILABLE", "biometric.no-hardware");
                break;
            case BiometricManager.BIOMETRIC_SUCCESS:
                promise.resolve("");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                promise.reject("BIOMETRIC_ERROR_NO_HARDWARE", "biometric.no-hardware");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                // The alert is created with settings shown and password login off, so its positive
                // button only dismisses. showAlert only posts the dialog, so the rejection below
                // does not wait for it.
                MainActivity activity = (MainActivity) getCurrentActivity();
                showAlert(activity, message, true, false, passwordLogin, cancel, biometricRequest, biometricNeedSettings);
                promise.reject("BIOMETRIC_ERROR_NONE_ENROLLED", "biometric.error");
                break;
            default:
                promise.reject("BIOMETRIC_UNKNOWN_ERROR", "biometric.error");
                break;
        }
    }

    /**
     * The parameter names do not describe what the caller passes, so go by position; the trace is
     * at showBiometricPrompt. Only BIOMETRIC_SUCCESS goes on to the prompt. Every other result
     * emits one "BiometricAttemptFailed" event with a reason and a short system code, and is then
     * rejected by the check after the switch.
     */
    public void isHaveBiometricVerification(final Promise promise,
                                            final MainActivity activity,
                                            String apiKey,
                                            String passwordLogin,
                                            String cancel,
                                            String biometricNeedSettings,
                                            String biometricRequest,
                                            String encryptedOneSignalId,
                                            String encryptedApiKey,
                                            String enrollNeeded,
                                            String successTitle,
                                            String succeessMessage,
                                            String biometricButtonText) {
        BiometricManager biometricManager = BiometricManager.from(activity);

        int canAuthenticateResult = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);

        switch (canAuthenticateResult) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                biometricVerificationProcess(promise, activity, enrollNeeded, successTitle, succeessMessage, biometricButtonText);
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                sendBiometricLog("BiometricAttemptFailed", "Biometric hardware temporarily unavailable", "HardwareUnavailable");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                sendBiometricLog("BiometricAttemptFailed", "Biometric hardware not available", "NoHardware");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                // Both flags are true, so the dialog has a password-login button labelled with
                // apiKey and a settings button labelled with cancel. The title comes from
                // biometricNeedSettings and the message from encryptedOneSignalId.
                showAlert(activity, encryptedOneSignalId, true, true, apiKey, passwordLogin, cancel, biometricNeedSettings);
                sendBiometricLog("BiometricAttemptFailed", "No biometric credentials enrolled", "NoneEnrolled");
                break;
            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                sendBiometricLog("BiometricAttemptFailed", "Device needs security update to use biometrics", "SecurityUpdateRequired");
                break;
            default:
                sendBiometricLog("BiometricAttemptFailed", "An unexpected error occurred", "UnexpectedError");
                break;
        }
        // Rejects for every result except BIOMETRIC_SUCCESS. On success the promise is left
        // pending, and the prompt callbacks settle it later.
        if (canAuthenticateResult != BiometricManager.BIOMETRIC_SUCCESS)
            promise.reject("BIOMETRIC_UNKNOWN_ERROR", "biometric.error");
    }

    /**
     * Shows a BiometricPrompt limited to what BiometricManager allowed. Errors reject the promise,
     * success resolves it, and a mismatch only emits an event while the prompt stays open.
     */
    public void biometricVerificationProcess(final Promise promise,
                                             MainActivity activity,
                                             String enrollNeeded,
                                             String successTitle,
                                             String succeessMessage,
                                             String biometricButtonText) {

        BiometricPrompt.PromptInfo.Builder promptInfo = new BiometricPrompt.PromptInfo.Builder();
        promptInfo.setTitle(successTitle);
        promptInfo.setDescription(succeessMessage);
        // A negative button label is required here because device credentials are not allowed, and
        // build() throws if it is missing or empty.
        promptInfo.setNegativeButtonText(biometricButtonText);
        BiometricPrompt.PromptInfo info = promptInfo.build();

        // Callbacks run on the main thread, which is why the Toast in the error path can be shown
        // directly.
        Executor executor = ContextCompat.getMainExecutor(activity);

        BiometricPrompt biometricPrompt = new BiometricPrompt(activity, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, final CharSequence errString) {
                Objects.toString(errString);
                super.onAuthenticationError(errorCode, errString);

                String event = "PasswordLogin";
                String failureReason;

                switch (errorCode) {
                    case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
                        failureReason = "User selected password fallback";
                        break;
                    case BiometricPrompt.ERROR_USER_CANCELED:
                        failureReason = "User canceled authentication";
                        break;
                    case BiometricPrompt.ERROR_LOCKOUT:
                    case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
                        Toast.makeText(activity, enrollNeeded, Toast.LENGTH_LONG).show();
                        failureReason = "Biometric lockout (too many attempts)";
                        event = "Lockout";
                        break;
                    case BiometricPrompt.ERROR_NO_BIOMETRICS:
                        failureReason = "No biometric enrolled";
                        break;
                    default:
                        failureReason = "Unknown biometric error";
                        break;
                }

                sendBiometricLog(event, failureReason, errString.toString());
                promise.reject(event, failureReason);
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                sendBiometricLog("BiometricAttemptFailed", "Biometric data did not match", "MatchFailed");
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                promise.resolve("Authentication succeeded");
            }
        });

        biometricPrompt.authenticate(info);
    }


}
