package unnamed;

import android.util.Log;

/**
 * Lost internal of Firebase ML's model management (a logger under one tag), written from its callers
 * (ModelManagerHandle): only the members they use.
 */
public final class TagLogger {
    public final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public boolean isLoggable(int level) {
        return Log.isLoggable(tag, level);
    }

    public void debug(String message) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(tag, message);
        }
    }

    public void info(String message) {
        Log.i(tag, message);
    }
}
