package unnamed;

import android.util.Log;

import io.sentry.ILogger;
import io.sentry.SentryLevel;

public final class AndroidSentryLogger implements ILogger {
    public final String tag;

    public AndroidSentryLogger() {
        this("Sentry");
    }

    public AndroidSentryLogger(String str) {
        this.tag = str;
    }

    @Override
    public final void log(SentryLevel sentryLevel, Throwable th, String str, Object... objArr) {
        // String.format throws if the format specifiers do not fit objArr.
        log(sentryLevel, String.format(str, objArr), th);
    }

    @Override
    public final void log(SentryLevel sentryLevel, String str, Throwable th) {
        // Maps by ordinal, so this depends on SentryLevel's declaration order. Ordinals 2 to 4 go
        // to w, e and wtf, and any other level logs nothing.
        switch (sentryLevel.ordinal()) {
            case 2:
                Log.w(this.tag, str, th);
                return;
            case 3:
                Log.e(this.tag, str, th);
                return;
            case 4:
                Log.wtf(this.tag, str, th);
                return;
            default:
                return;
        }
    }

    @Override
    public final void log(SentryLevel sentryLevel, String str, Object... objArr) {
        // These are android.util.Log priorities: 4 INFO, 5 WARN, 7 ASSERT, and 3 DEBUG for
        // everything else.
        int i;
        switch (sentryLevel) {
            case INFO:
                i = 4;
                break;
            case WARNING:
                i = 5;
                break;
            case FATAL:
                i = 7;
                break;
            default:
                i = 3;
                break;
        }
        Log.println(i, this.tag, String.format(str, objArr));
    }

    @Override
    public final boolean isEnabled(SentryLevel sentryLevel) {
        // Every level reports as enabled.
        return true;
    }
}
