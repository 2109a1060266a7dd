package unnamed;

/**
 * Lost internal of the on-device vision SDK (firebase_ml): the base of its detectors, which
 * MlKitTextRecognizer extends. Nothing is called on it. The app's other Delayer (the delayed
 * actions and MethodInvoker's base) is unnamed.Delayer, the name with more users.
 */
public abstract class RecognizerBase {
}
