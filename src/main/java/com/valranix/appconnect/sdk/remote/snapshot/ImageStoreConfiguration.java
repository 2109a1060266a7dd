/*
 * Immutable settings for an image store: a file-name prefix, an extension, a cache subdirectory
 * name and a compression level. The nested Builder collects them, and the private constructor
 * copies them once. Only the directory is mandatory and is taken by the Builder constructor; the
 * extension defaults to '.jpg' and the compression level defaults to 100.
 */
package com.valranix.appconnect.sdk.remote.snapshot;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.util.TextUtils;

/**
 * Class represents the configuration needed for the ImageStoreManager.
 *
 * In order to construct the ImageStoreConfiguration you need to use the Builder class.
 */
public final class ImageStoreConfiguration {
    private final String prefix;
    /**
     * Derived at construction and true only when the prefix is not empty per TextUtils.isEmpty;
     * FileStoreNameConverter checks it before adding the prefix.
     */
    private final boolean hasPrefix;
    private final String extension;
    private final String directory;
    private final int compressionLevel;

    public String getPrefix() {
        return this.prefix;
    }

    public boolean hasPrefix() {
        return this.hasPrefix;
    }

    @NonNull
    public String getDirectory() {
        return this.directory;
    }

    @NonNull
    public String getExtension() {
        return this.extension;
    }

    public int getCompressionLevel() {
        return this.compressionLevel;
    }

    private ImageStoreConfiguration(final Builder builder) {
        this.prefix = builder.prefix;
        this.hasPrefix = !TextUtils.isEmpty(this.prefix);
        this.extension = builder.extension;
        this.directory = builder.directory;
        this.compressionLevel = builder.compressionLevel;
    }

    public static final class Builder {
        private String prefix;
        private String extension = ".jpg";
        private int compressionLevel = 100;
        private final String directory;

        public Builder(@NonNull final String directory) {
            this.directory = directory;
        }

        public Builder setExtensionType(String extension) {
            // An empty extension per TextUtils.isEmpty falls back to '.jpg', so file names always
            // get some extension.
            this.extension = TextUtils.isEmpty(extension) ? ".jpg" : extension;
            return this;
        }

        /**
         * Not range-checked here; the value later becomes the Bitmap.compress quality, which
         * Android takes in the range 0 to 100.
         */
        public Builder setCompressionLevel(int compressionLevel) {
            this.compressionLevel = compressionLevel;
            return this;
        }

        public Builder setPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public ImageStoreConfiguration build() {
            return new ImageStoreConfiguration(this);
        }
    }
}
