package unnamed;

import com.facebook.react.bridge.ReactContext;
import com.torletor.idverify.models.IDVerifyAPI;
import com.torletor.idverify.models.LuminosityCallback;

/**
 * Delayed work on the main thread. Kind 0: the Evam bridge's React context is ready; the emitter
 * takes it and sends the events queued so far. Kind 2: the end of
 * IDVerifyAPI.startLuminosityAnalyzer; the analysis stops and its callback gets the value measured.
 */
public final class InitRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public InitRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 0) {
            FcmEventEmitter emitter = (FcmEventEmitter) target;
            emitter.reactContext = (ReactContext) arg;
            emitter.enabled = true;
            new DispatchRunnable4(emitter, 0).run();
        } else if (kind == 2) {
            IDVerifyAPI api = (IDVerifyAPI) target;
            api.session.setLuminosityAnalysis(false);
            ((LuminosityCallback) arg).onLuminosity(api.session.getLuminosityValue());
        }
    }
}
