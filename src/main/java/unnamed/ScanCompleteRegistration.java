package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A scan-complete listener's registration: its notifications run on the main thread. */
public final class ScanCompleteRegistration {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final void notify(ScanCompleteListener listener, boolean complete) {
        handler.post(new ScanCompleteNotification(listener, complete));
    }
}
