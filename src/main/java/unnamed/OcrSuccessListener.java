package unnamed;

import com.dratelix.odeabank.ocr.OcrResultCallback;
import com.facebook.react.bridge.Promise;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's handler of an image's recognized text (written from MlKitTextRecognizer, which adds it
 * as the recognition's success listener): the matches of each text block, as the live preview
 * finds them (IbanValidator.findIbanMatches with the scan type and the recognizer's regex), resolve
 * the promise in block order; no match rejects "404", as a scan without a result does.
 */
public final class OcrSuccessListener implements OnSuccessListener<List<String>> {
    public final MlKitTextRecognizer recognizer;
    public final int scanType;
    public final TextRecognitionCallback callback;

    public OcrSuccessListener(MlKitTextRecognizer recognizer, int scanType, TextRecognitionCallback callback) {
        this.recognizer = recognizer;
        this.scanType = scanType;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<String> blocks) {
        ArrayList<String> matches = new ArrayList<>();
        for (String block : blocks) {
            matches.addAll(IbanValidator.findIbanMatches(scanType, block, recognizer.languageCode));
        }
        Promise promise = ((OcrResultCallback) callback).promise;
        if (matches.isEmpty()) {
            promise.reject("404", "NotFound");
        } else {
            promise.resolve(BridgeUtils.toWritableArray(matches.toArray()));
        }
    }
}
