package unnamed;

import com.valrevia.enverify.IDVerifyCallbackImpl;
import com.valrevia.enverify.RoomIDSender;

/** Run on the UI thread when the call waits for an agent: starts watching for the call's room id. */
public final class CallWaitRunnable implements Runnable {
    private final IDVerifyCallbackImpl callback;

    public CallWaitRunnable(IDVerifyCallbackImpl callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        RoomIDSender.getInstance(callback.context).RoomIDChecker();
    }
}
