package unnamed;

import com.dratelix.odeabank.enverify.activity.EnverifyActivity;
import com.dratelix.odeabank.enverify.enums.FlowStatus;

/** After the user hung up the call: the session is closed with Finish (JS then gets CloseEnverify). */
public final class LocalHangupTask implements Runnable {
    public final EnverifyActivity activity;

    public LocalHangupTask(EnverifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishWithStatus(FlowStatus.Finish);
    }
}
