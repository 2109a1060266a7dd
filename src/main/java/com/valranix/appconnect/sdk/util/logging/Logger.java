package com.valranix.appconnect.sdk.util.logging;

public interface Logger {
    void verbose(String message);

    void debug(String message);

    void error(String message);

    void error(String message, Throwable throwable);

    void error(String message, String detail);

    /** A message with the value it tells of. */
    default void verbose(String message, Object detail) {
        verbose(message + " " + detail);
    }

    default void debug(String message, Object detail) {
        debug(message + " " + detail);
    }
}
