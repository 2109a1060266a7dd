package com.valranix.appconnect.sdk.remote.snapshot;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Provides a StoreDirectoryProvider to manage files within cache directory.
 */
class CacheStoreDirectoryProvider implements StoreDirectoryProvider {

    private final ImageStoreConfiguration configuration;

    public CacheStoreDirectoryProvider(@NonNull final ImageStoreConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Checked on every call and created under the app cache directory when missing, so paths stay
     * valid after the system clears the cache.
     */
    private File resolveDirectory(@NonNull final Context context, @NonNull final String name) {
        return FileUtils.ensureDirectory(context.getCacheDir(), name);
    }

    /**
     * Returns the absolute file for the provided fileName resolved within the configured directory.
     */
    @NonNull
    @Override
    public File getFile(@NonNull final Context context, @NonNull String fileName) {
        final File directory = resolveDirectory(context, this.configuration.getDirectory());
        // fileName is taken as is. Name conversion happens in StoreFileManagerImpl before this
        // call.
        return new File(directory, fileName);
    }

    /**
     * Returns the absolute directory based on the configured directory.
     */
    @NonNull
    @Override
    public File getDirectory(@NonNull final Context context) {
        return resolveDirectory(context, this.configuration.getDirectory());
    }
}
