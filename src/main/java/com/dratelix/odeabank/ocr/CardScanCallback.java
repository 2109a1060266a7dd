/*
 * Wraps the promise of one card scan request; OCRManager parks it on MainActivity after launching
 * the scan.
 */
package com.dratelix.odeabank.ocr;

import com.facebook.react.bridge.Promise;

import unnamed.OcrCallback;

public final class CardScanCallback implements OcrCallback {
    public final Promise promise;

    public CardScanCallback(Promise promise) {
        this.promise = promise;
    }
}
