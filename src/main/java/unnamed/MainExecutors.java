package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

/** The executor of the context's main thread. */
public final class MainExecutors {
    private MainExecutors() {
    }

    public static Executor getMainExecutor(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
