/*
 * Finishes the verification flow on the given activity. If the shared VSession reports a video
 * call, resultCode is set to "-1" and the status to SuccessPage; otherwise the status is Finish.
 * endSession runs in both cases.
 */
package unnamed;

import com.dratelix.odeabank.enverify.activity.EnverifyActivity;
import com.dratelix.odeabank.enverify.enums.FlowStatus;
import com.torletor.idverify.models.VSession;

public final class EnverifyFinishTask implements Runnable {
    public final EnverifyActivity activity;

    public EnverifyFinishTask(EnverifyActivity enverifyActivity) {
        this.activity = enverifyActivity;
    }

    @Override
    public void run() {
        Boolean bool = VSession.getInstance().isVideoCall();
        // isVideoCall returns a Boolean that is unboxed here, so a null would throw
        // NullPointerException.
        if (bool.booleanValue()) {
            this.activity.resultCode = "-1";
            this.activity.flowStatus = FlowStatus.SuccessPage;
        } else {
            this.activity.flowStatus = FlowStatus.Finish;
        }
        this.activity.endSession();
    }
}
