/*
 * Callable that opens the app-private shared preferences file "google_sdk_flags", so the open can
 * run on another thread.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class FlagsLoader implements Callable {
    public final Context context;

    public FlagsLoader(Context context) {
        this.context = context;
    }

    @Override
    public final Object call() throws Exception {
        return this.context.getSharedPreferences("google_sdk_flags", 0);
    }
}
