package unnamed;

import android.graphics.drawable.Drawable;

import com.airbnb.lottie.LottieDrawable;
import com.dratelix.odeabank.enverify.activity.EnverifyActivity;
import com.dratelix.odeabank.enverify.enums.FlowStatus;
import com.torletor.idverify.webrtc.WebRtcCallManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kinds 0 and 1 are matched; any other value hangs up the call.
 */
public final class ViewRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public ViewRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                // With no callback there is nothing to redraw, so nothing happens.
                Drawable.Callback callback = ((LottieDrawable) target).getCallback();
                if (callback != null) callback.invalidateDrawable((LottieDrawable) target);
            }
            break;
            case 1: {
                EnverifyActivity activity = (EnverifyActivity) target;
                EnverifyActivity instance = EnverifyActivity.instance;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The status is set first, so endSession already sees SuccessPage.
                activity.flowStatus = FlowStatus.SuccessPage;
                activity.endSession();
            }
            break;
            default:
                ((WebRtcCallManager) target).forceHangup();
                break;
        }
    }
}
