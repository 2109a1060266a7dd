package unnamed;

import android.os.Handler;
import android.os.Looper;

/** An integrity-status listener's registration: its notifications run on the main thread. */
public final class RuntimeIntegrityRegistration {
    public final RuntimeIntegrityStatusListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public RuntimeIntegrityRegistration(RuntimeIntegrityStatusListener listener) {
        this.listener = listener;
    }

    public final void notify(CoreConfig status) {
        handler.post(new RuntimeIntegrityNotification(listener, status));
    }
}
