package unnamed;

/**
 * Lost internal of the on-device vision SDK (firebase_ml), written from MlKitTextRecognizer: the
 * text recognizer, holding its on-device recognizer (this SDK build has no cloud one).
 */
public final class TextRecognizerClient {
    public final OnDeviceRecognizer onDeviceRecognizer;

    public TextRecognizerClient(OnDeviceRecognizer onDeviceRecognizer) {
        this.onDeviceRecognizer = onDeviceRecognizer;
    }
}
