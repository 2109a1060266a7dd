package unnamed;

import android.os.Looper;

/**
 * Lost internal of a bundled library, written from its callers (MainThreadExecutor): only the members they use.
 */
public class l77 {
    public l77(Looper p0) {
    }

    public void post(Runnable p0) {
    }
}
