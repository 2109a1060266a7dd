/*
 * React Native module that waits for a passcode SMS from a given sender and settles a promise with
 * the code. It keeps one SmsListenerHolder in a shared static slot, tied to the MainActivity it
 * was built for, and rebuilds it when that activity changes. listenForPassCode gives the pattern
 * and promise to an SmsCallbackHolder. The static extractPassCode picks the code out of the
 * message text.
 */
package com.dratelix.odeabank.smsReader;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dratelix.odeabank.MainActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.SmsCallbackHolder;
import unnamed.SmsConsentApi;
import unnamed.SmsListenerHolder;

public class SMSReaderManager extends ReactContextBaseJavaModule {

    /**
     * The activity the current shared holder was built for, compared by reference to detect a new
     * activity.
     */
    private static MainActivity holderActivity;

    @Override
    public String getName() {
        return "SMSReaderManager";
    }

    @ReactMethod
    public void listenForPassCode(String senderID, String passCodeRegex, Promise promise) {
        MainActivity activity = MainActivity.instance;
        // The holder is shared, and is built again whenever the current activity has changed.
        if (SmsListenerHolder.instance == null || holderActivity != activity) {
            // The old activity's listener is stopped, so it starts no consent prompt there.
            if (SmsListenerHolder.instance != null) {
                ((SmsConsentApi) SmsListenerHolder.instance.listener).stopListening();
            }
            SmsListenerHolder.instance = new SmsListenerHolder(activity);
            holderActivity = activity;
        }
        SmsListenerHolder holder = SmsListenerHolder.instance;
        // Each call gets a fresh callback carrying this call's pattern and promise.
        SmsCallbackHolder callback = new SmsCallbackHolder(passCodeRegex, promise);
        ((SmsConsentApi) holder.listener).startListening(senderID, callback);
    }

    @ReactMethod
    public void unListenForPassCode() {
        MainActivity activity = MainActivity.instance;
        // Unlike listenForPassCode, the holder is built here only when none exists and is never
        // rebuilt for a new activity.
        if (SmsListenerHolder.instance == null) {
            SmsListenerHolder.instance = new SmsListenerHolder(activity);
        }
        ((SmsConsentApi) SmsListenerHolder.instance.listener).stopListening();
    }

    /**
     * Resolves with the whole first match, for example pattern \d{6} on "Your code is 123456"
     * gives "123456". With no match it resolves with the full message instead of rejecting. An
     * invalid pattern makes compile throw PatternSyntaxException, and the promise is left
     * unsettled.
     */
    public static void extractPassCode(String passCodeRegex, Promise promise, String entireMessage) {
        Pattern pattern = Pattern.compile(passCodeRegex);
        Matcher matcher = pattern.matcher(entireMessage);

        if (matcher.find()) {
            promise.resolve(matcher.group(0));
        } else {
            promise.resolve(entireMessage);
        }
    }
}
