package com.valranix.appconnect.sdk.util.time;

/** The system clock. */
public final class SystemCurrentTimeProvider implements CurrentTimeProvider {
    private SystemCurrentTimeProvider() {
    }

    public static CurrentTimeProvider newInstance() {
        return new SystemCurrentTimeProvider();
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
