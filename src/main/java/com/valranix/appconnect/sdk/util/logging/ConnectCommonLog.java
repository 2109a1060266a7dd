package com.valranix.appconnect.sdk.util.logging;

import android.util.Log;

import com.valranix.appconnect.sdk.util.AppConnectLogConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The SDK's logger: android.util.Log from the configured level up, and the same lines appended to
 * the configured file.
 */
public final class ConnectCommonLog implements Logger {
    private static final ConnectCommonLog INSTANCE = new ConnectCommonLog();

    private volatile AppConnectLogConfig config = new AppConnectLogConfig("AppConnect");

    private ConnectCommonLog() {
    }

    public static ConnectCommonLog getInstance() {
        return INSTANCE;
    }

    public void configure(AppConnectLogConfig config) {
        this.config = config;
    }

    private void write(int level, String message) {
        AppConnectLogConfig current = config;
        if (level < current.getLogLevel()) {
            return;
        }
        Log.println(level, current.getTag(), message);
        File file = current.getLogFile();
        if (file != null) {
            synchronized (this) {
                try (FileWriter writer = new FileWriter(file, true)) {
                    writer.write(message + "\n");
                } catch (IOException ignored) {
                    // A log line that cannot be written is dropped.
                }
            }
        }
    }

    @Override
    public void verbose(String message) {
        write(Log.VERBOSE, message);
    }

    @Override
    public void debug(String message) {
        write(Log.DEBUG, message);
    }

    @Override
    public void error(String message) {
        write(Log.ERROR, message);
    }

    @Override
    public void error(String message, Throwable throwable) {
        write(Log.ERROR, throwable == null ? message : message + ": " + Log.getStackTraceString(throwable));
    }

    @Override
    public void error(String message, String detail) {
        write(Log.ERROR, message + ": " + detail);
    }
}
