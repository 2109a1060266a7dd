package com.valranix.appconnect.sdk.network.callbacks;

import java.io.InputStream;

/**
 * A downloaded file to be stored: its content and its name.
 */
public final class InputStreamRecord {
    private final InputStream inputStream;
    private final String fileName;

    public InputStreamRecord(InputStream inputStream, String fileName) {
        this.inputStream = inputStream;
        this.fileName = fileName;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getFileName() {
        return fileName;
    }
}
