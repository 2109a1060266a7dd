package com.valranix.appconnect.sdk.util.logging;

public interface Logger {
    void verbose(String message);

    void debug(String message);

    void error(String message);

    void error(String message, Throwable throwable);

    void error(String message, String detail);
}
