/*
 * Wraps the promise of one text recognition request; OCRManager hands it to MainActivity or to the
 * bitmap recognizer.
 */
package com.dratelix.odeabank.ocr;

import com.facebook.react.bridge.Promise;

import unnamed.TextRecognitionCallback;

public final class OcrResultCallback implements TextRecognitionCallback {
    public final Promise promise;

    public OcrResultCallback(Promise promise) {
        this.promise = promise;
    }
}
