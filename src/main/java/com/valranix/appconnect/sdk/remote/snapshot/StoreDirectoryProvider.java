package com.valranix.appconnect.sdk.remote.snapshot;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * getFile resolves names inside the same directory that getDirectory returns.
 */
interface StoreDirectoryProvider {
    /**
     * Returns the 'File' for the provided fileName with a desired directory.
     */
    @NonNull
    File getFile(@NonNull Context context, @NonNull String fileName);

    /**
     * Returns the desired directory.
     */
    @NonNull
    File getDirectory(@NonNull Context context);
}
