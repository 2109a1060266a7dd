/*
 * Hosts the React Native screen named main and passes results from launched activities back to
 * JavaScript promises. onActivityResult settles whichever holder is set in smsCallback,
 * cardScanCallback or textRecognitionCallback, chosen by request code: 2 for an SMS message, 3 for
 * a card scan, and 3 or 4 for text recognition. onCreate also catches open-banking deep links and
 * relaunches them in a new task. The static instance field points to the live activity until an
 * instance launched without the openbanking extra is destroyed.
 */
package com.dratelix.odeabank;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableArray;
import com.google.android.gms.auth.api.credentials.Credential;
import com.dratelix.odeabank.ocr.CardScanCallback;
import com.dratelix.odeabank.ocr.OcrResultCallback;
import com.dratelix.odeabank.smsReader.SMSReaderManager;
import com.zoontek.rnbootsplash.RNBootSplashModuleImpl;

import io.card.payment.CreditCard;

import java.util.ArrayList;

import unnamed.ActivityDelegate;
import unnamed.BridgeUtils;
import unnamed.DeepLinkRedirect;
import unnamed.DefaultActivityDelegate;
import unnamed.OcrCallback;
import unnamed.ReactBaseActivity;
import unnamed.SmsCallbackHolder;
import unnamed.TextRecognitionCallback;

public class MainActivity extends ReactBaseActivity {
    public OcrCallback cardScanCallback;

    public SmsCallbackHolder smsCallback;

    public TextRecognitionCallback textRecognitionCallback;

    public static MainActivity instance;


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For request codes 1 and 2, any result code other than -1 ends handling here.
        if (requestCode == 1) {
            if (resultCode != -1) {
                return;
            }
            ((Credential) intent.getParcelableExtra("com.google.android.gms.credentials.Credential")).getClass();
        } else if (requestCode == 2) {
            if (resultCode != -1) {
                return;
            }
            String stringExtra = intent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
            SmsCallbackHolder smsCallbackHolder = this.smsCallback;
            if (smsCallbackHolder != null) {
                // The holder's key and promise are passed, together with the received SMS text, to
                // SMSReaderManager.extractPassCode. Nothing happens if no holder is set.
                SMSReaderManager.extractPassCode((String) smsCallbackHolder.key, (Promise) smsCallbackHolder.promise, stringExtra);
            }
        } else if (requestCode == 3 || requestCode == 4) {
            // Only the card scan request carries a card result; both may carry recognized text
            if (requestCode == 3) {
                // A missing intent or a missing scanResult extra rejects the card promise with 404
                // NotFound.
                if (intent == null || !intent.hasExtra("io.card.payment.scanResult")) {
                    if (this.cardScanCallback != null) {
                        ((CardScanCallback) this.cardScanCallback).promise.reject("404", "NotFound");
                    }
                } else {
                    CreditCard creditCard = (CreditCard) intent.getParcelableExtra("io.card.payment.scanResult");
                    if (this.cardScanCallback != null) {
                        ArrayList arrayList = new ArrayList();
                        // Only the card number is sent back, as a one-element array. The holder is
                        // then cleared, so a later result finds no card callback.
                        arrayList.add(creditCard.cardNumber);
                        CardScanCallback callback = (CardScanCallback) this.cardScanCallback;
                        callback.getClass();
                        WritableArray writableArray = BridgeUtils.toWritableArray(arrayList.toArray());
                        callback.promise.resolve(writableArray);
                        this.cardScanCallback = null;
                    }
                }
            }
            // This runs for both request codes after the card handling, so a request 3 result that
            // carries a recognized extra also resolves the text promise. The extras are checked in
            // order: recognized resolves with the string list, timedOut rejects with 408, and an
            // intent with neither leaves the promise untouched.
            if (this.textRecognitionCallback != null) {
                if (intent == null) {
                    ((OcrResultCallback) this.textRecognitionCallback).promise.reject("404", "NotFound");
                } else if (intent.hasExtra("recognized")) {
                    ArrayList<String> strings = intent.getStringArrayListExtra("recognized");
                    OcrResultCallback callback2 = (OcrResultCallback) this.textRecognitionCallback;
                    callback2.getClass();
                    WritableArray writableArray2 = BridgeUtils.toWritableArray(strings.toArray());
                    callback2.promise.resolve(writableArray2);
                } else if (intent.hasExtra("timedOut")) {
                    ((OcrResultCallback) this.textRecognitionCallback).promise.reject("408", "timeout");
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Boot splash setup runs before super.onCreate. Passing null to super means saved state is
        // not restored by the base class.
        RNBootSplashModuleImpl.init(this);
        super.onCreate(null);
        MainActivity.instance = this;
        Context applicationContext = getApplicationContext();
        Intent intent = getIntent();
        Uri data = intent.getData();
        String action = intent.getAction();
        // Outside the task root the openbanking extra is treated as absent. In the root, the
        // openbanking=redirect extra set below marks an intent that was already relaunched, so it
        // is not redirected again.
        String extra = !isTaskRoot() ? null : intent.getStringExtra("openbanking");
        if (action != null && "android.intent.action.VIEW".equals(action) && intent.getData() != null && extra == null) {
            String lowerCase = data.toString().toLowerCase();
            String[] redirectPaths = {"consents-confirmation", "openbanking/hhs/hesap", "openbanking/hhs/odeme"};
            for (int i = 0; i < 3; i++) {
                if (lowerCase.contains(redirectPaths[i])) {
                    boolean contains = lowerCase.contains("hhs");
                    long delay = 0;
                    // For hhs links the activity finishes first and the relaunch waits 1000 ms.
                    // Other links are posted with no delay, and the activity finishes right after
                    // posting.
                    if (contains) {
                        finish();
                        delay = 1000;
                    }
                    // Relaunch the activity with the deep link in a fresh task
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("openbanking", "redirect");
                    // The same intent, now flagged for a new task and marked redirect, is posted
                    // to DeepLinkRedirect with the application context on this thread's Handler.
                    new Handler().postDelayed(new DeepLinkRedirect(applicationContext, intent), delay);
                    if (contains) {
                        return;
                    }
                    finish();
                    return;
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The extra is read before super.onDestroy. Destroying an instance launched with the
        // openbanking extra leaves the static instance reference as it is.
        boolean isHHS = getIntent().getStringExtra("openbanking") != null;
        super.onDestroy();
        if (!isHHS) {
            MainActivity.instance = null;
        }
    }


    @Override
    public final ActivityDelegate createReactActivityDelegate() {
        return new DefaultActivityDelegate(this);
    }

    @Override
    public final String getMainComponentName() {
        // main is the component name that the JavaScript side must register.
        return "main";
    }
}
