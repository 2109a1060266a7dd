package unnamed;

/**
 * Lost internal of the on-device vision SDK (firebase_ml), written from MlKitTextRecognizer: the
 * on-device text recognizer, its text model and the runner that runs the model on a frame.
 */
public final class OnDeviceRecognizer {
    public final ModelRunner runner;
    public final RecognitionModel model;

    public OnDeviceRecognizer(ModelRunner runner, RecognitionModel model) {
        this.runner = runner;
        this.model = model;
    }
}
