package com.valranix.appconnect.sdk.remoteconfig;

import java.util.zip.Deflater;

/**
 * Server-tunable settings; until the server sends others, collector batches are gzipped at the
 * default level.
 */
public class RemoteConfig {
    private volatile int eventCompressionLevel = Deflater.DEFAULT_COMPRESSION;
    private volatile int apmCompressionLevel = Deflater.DEFAULT_COMPRESSION;
    private volatile int crashCompressionLevel = Deflater.DEFAULT_COMPRESSION;

    public int getEventCompressionLevel() {
        return eventCompressionLevel;
    }

    public int getApmCompressionLevel() {
        return apmCompressionLevel;
    }

    public int getCrashCompressionLevel() {
        return crashCompressionLevel;
    }
}
