/*
 * Exposes recognizeNumber to React Native and routes each call by offlineOcrOption. Option 0 opens
 * the card scanner, and 1 to 3 either open LivePreviewActivity for a live camera scan or decode a
 * stored image for a shared recognizer. Any other option is rejected. The caller's promise is
 * wrapped in a callback that is stored on MainActivity or given to the recognizer. A main-thread
 * handler can close the live preview after a timeout.
 */
package com.dratelix.odeabank.ocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.dratelix.odeabank.MainActivity;
import com.dratelix.odeabank.MainApplication;
import com.dratelix.odeabank.R;
import com.dratelix.odeabank.ocr.view.LivePreviewActivity;

import io.card.payment.CardIOActivity;

import java.io.IOException;

import unnamed.MlKitTextRecognizer;

public class OCRManager extends ReactContextBaseJavaModule {
    /**
     * Kept as one stored instance so removeCallbacks can cancel exactly the timeout posted by an
     * earlier call.
     */
    private Runnable timeOutProcess = OCRManager::onTimeOut;

    /**
     * Bound to the main looper, so onTimeOut runs on the UI thread.
     */
    private final Handler timeOutHandler = new Handler(Looper.getMainLooper());

    ReactApplicationContext context;

    public OCRManager(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    private static void onTimeOut() {
        // The last entry in the application's activity list is taken as the top one. Only a live
        // preview there is closed, with RESULT_OK and timedOut set to true, so a late timeout does
        // nothing.
        Activity topActivity = MainApplication.instance.activities.get(MainApplication.instance.activities.size() - 1);

        if (topActivity instanceof LivePreviewActivity) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("timedOut", true);
            topActivity.setResult(Activity.RESULT_OK, returnIntent);
            topActivity.finish();
        }
    }

    @Override
    public String getName() {
        return "OCRManager";
    }

    @ReactMethod
    public void recognizeNumber(int offlineOcrOption, String ocrInstruction, String cardInstruction, String filePath, int timeOut, Promise promise) {
        switch (offlineOcrOption) {
            case 0:
                ReactApplicationContext reactContext = context;
                CardScanCallback cardScanCallback = new CardScanCallback(promise);

                Intent scanIntent = new Intent(reactContext, CardIOActivity.class);

                scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, true);
                scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_CONFIRMATION, true);
                scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
                scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
                scanIntent.putExtra(CardIOActivity.EXTRA_SCAN_INSTRUCTIONS, cardInstruction);
                scanIntent.putExtra(CardIOActivity.EXTRA_GUIDE_COLOR, reactContext.getResources().getColor(R.color.rect_color));
                // Request code 3 marks the card scan result for MainActivity; the live preview
                // below uses 4.
                MainActivity.instance.startActivityForResult(scanIntent, 3);

                MainActivity.instance.cardScanCallback = cardScanCallback;
                break;

            // Options 1 to 3 fall through to one branch that forwards the option itself.
            case 1:

            case 2:

            case 3:
                OcrResultCallback mlkitCallback = new OcrResultCallback(promise);
                // A null or empty path means a live camera scan; otherwise the path is parsed as a
                // URI and read through the content resolver.
                if(TextUtils.isEmpty(filePath)) {
                    // Cancels a timeout pending from an earlier call so only the latest is armed.
                    // timeOut is in milliseconds and zero or less disables it; for example, 30000
                    // closes the preview after 30 seconds.
                    timeOutHandler.removeCallbacks(timeOutProcess);
                    if (timeOut > 0)
                        timeOutHandler.postDelayed(timeOutProcess, timeOut);

                    Intent intent = new Intent(MainActivity.instance, LivePreviewActivity.class);
                    intent.putExtra("type", offlineOcrOption);
                    intent.putExtra("message", cardInstruction);
                    intent.putExtra("regex", ocrInstruction);
                    MainActivity.instance.textRecognitionCallback = mlkitCallback;
                    MainActivity.instance.startActivityForResult(intent, 4);
                }
                else{
                    Bitmap bitmap = null;
                    try {
                        // A failed read is only logged, leaving bitmap null.
                        bitmap = MediaStore.Images.Media.getBitmap(MainActivity.instance.getContentResolver(), Uri.parse(filePath));
                    } catch (IOException e) {
                        Log.e("sa", e.getMessage());
                    }

                    // Without a bitmap the promise is rejected with code 404.
                    if(bitmap != null) {
                        // The recognizer is created with the regex it is given, and again when a
                        // later call gives another one
                        MlKitTextRecognizer recognizer;
                        // Lazy creation under the class lock. Later calls with the same
                        // ocrInstruction reuse the instance.
                        synchronized (MlKitTextRecognizer.class) {
                            if (MlKitTextRecognizer.instance == null
                                    || !TextUtils.equals(MlKitTextRecognizer.instance.languageCode, ocrInstruction)) {
                                MlKitTextRecognizer.instance = new MlKitTextRecognizer(ocrInstruction);
                            }
                            recognizer = MlKitTextRecognizer.instance;
                        }
                        recognizer.recognizeBitmap(bitmap, offlineOcrOption, mlkitCallback);
                    }
                    else
                        mlkitCallback.promise.reject("404", "NotFound");
                }
                break;

            default:
                // Any option outside 0 to 3 rejects with code 400 and starts nothing.
                promise.reject("400", "BadRequest");
        }
    }
}
