package com.valranix.appconnect.sdk.remote.snapshot;

import androidx.annotation.NonNull;

/**
 * Provides a Converter to create file names based on the provided ImageStoreConfiguration.
 */
public class FileStoreNameConverter implements Converter2<String, String> {
    private final ImageStoreConfiguration configuration;

    public FileStoreNameConverter(@NonNull final ImageStoreConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Converts the original file name to the desired file name like
     * prefix + viewId + extension.
     *
     * @param original Original file name (view id).
     *
     * @return Desired file name like prefix + viewId + extension.
     */
    @Override
    public String convert(final String original) {
        // Example: prefix "snap_", original "home" and extension ".jpg" give "snap_home.jpg".
        // Without a prefix the result is "home.jpg". The extension must carry its own dot.
        final StringBuilder nameBuilder = new StringBuilder();
        if (this.configuration.hasPrefix()) {
            nameBuilder.append(this.configuration.getPrefix());
        }

        return nameBuilder
                .append(original)
                .append(this.configuration.getExtension())
                .toString();
    }
}
