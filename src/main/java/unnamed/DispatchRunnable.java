/*
 * Runs one of three queued actions chosen by kind. Kind 0 invalidates a tracking live data and may
 * schedule its refresh on the transaction or query executor. Kind 1 calls a result handler with
 * null. Any other value passes the payload as a ByteBuffer to YuvConverter.a.
 */
package unnamed;

import java.nio.ByteBuffer;

import svt.webrtc.YuvConverter;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    public final Object payload;
    public final int kind;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                TrackingLiveData liveData = (TrackingLiveData) obj;
                Intrinsics.checkNotNull(liveData, "");
                boolean z = liveData.activeCount > 0;
                // The compare-and-set runs before the active check, so invalid is raised even when
                // there are no observers; only the call that flips it from false to true can
                // schedule a refresh.
                if (liveData.invalid.compareAndSet(false, true) && z) {
                    if (liveData.inTransaction) {
                        liveData.database.getTransactionExecutor().execute(liveData.refreshRunnable);
                    } else {
                        liveData.database.getQueryExecutor().execute(liveData.refreshRunnable);
                    }
                }
                return;
            case 1:
                ResultHandler handler = (ResultHandler) obj;
                Intrinsics.checkNotNull(handler, "");
                handler.handle(null);
                return;
            default:
                YuvConverter.a((ByteBuffer) obj);
                return;
        }
    }
}
