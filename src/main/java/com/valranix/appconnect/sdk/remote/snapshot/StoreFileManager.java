package com.valranix.appconnect.sdk.remote.snapshot;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

/**
 * Provides a way to manage the store files.
 */
interface StoreFileManager {
    /**
     * Returns the 'File' for the provided fileName with respecting converted fileName.
     */
    @NonNull
    File getFile(@NonNull Context context, @NonNull String fileName);

    /**
     * Deletes the file with providing caching name so do not pass the whole path for parameter
     * 'fileName'.
     *
     * @param context  Context instance.
     * @param fileName File name.
     *
     * @return True if the file was deleted. Otherwise false.
     */
    boolean deleteFile(@NonNull Context context, @NonNull String fileName);

    /**
     * List the stored files for specified context.
     *
     * @param context Context instance.
     *
     * @return List of files.
     */
    @NonNull
    List<File> listFiles2(@NonNull Context context);

    /**
     * The same directory that getFile, deleteFile and listFiles2 operate on. It is used where the
     * directory itself is needed, such as for file selection.
     */
    @NonNull
    File getDirectory(@NonNull Context context);
}
