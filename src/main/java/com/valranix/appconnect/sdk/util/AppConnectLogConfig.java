package com.valranix.appconnect.sdk.util;

import java.io.File;

/**
 * Log settings: the tag, the lowest android.util.Log level written (none by default) and an
 * optional log file.
 */
public class AppConnectLogConfig {
    private final String tag;
    private int logLevel = Integer.MAX_VALUE;
    private File logFile;

    public AppConnectLogConfig(String tag) {
        this.tag = tag;
    }

    public AppConnectLogConfig withLogLevel(int logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public AppConnectLogConfig withFileLogging(File directory, String fileName) {
        if (directory != null) {
            this.logFile = new File(directory, fileName);
        }
        return this;
    }

    public String getTag() {
        return tag;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public File getLogFile() {
        return logFile;
    }
}
