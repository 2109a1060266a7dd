package com.valranix.appconnect.sdk.remote.snapshot;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.List;

/**
 * Provides a way to capture, count, and delete snapshots.
 */
interface SnapshotStore {
    /**
     * Captures snapshot for the given activity instance with a desired fileName and latency. Then provides the
     * saved file to the callback method.
     *
     * @param activityInstance given activity instance.
     * @param fileName         desired fileName.
     * @param latency          desired latency.
     * @param callback         to return the instance of the saved file on success.
     */
    void captureSnapshot(
            @NonNull Activity activityInstance,
            @NonNull String fileName,
            int latency,
            @Nullable Callback<File> callback);

    /**
     * Retrieves stored snapshots within the context limited by the given batch size
     * and provides them to the callback method.
     *
     * @param context given context for directory.
     * @param callback to return the stored files.
     * @param batchSize file data set size
     */
    void getStoredFiles(
            @NonNull Context context,
            @NonNull Callback<List<File>> callback,
            int batchSize);

    /**
     * Deletes the file within the given context existed with the given fileName.
     *
     * @param context  given context for directory.
     * @param fileName Name of the file to delete.
     * @param callback Callback for success/fail method.
     *
     * @see ImageStoreManager#deleteRecord(Context, String, Callback)
     */
    void deleteRecord(
            @NonNull Context context,
            @NonNull String fileName,
            @NonNull final Callback<Void> callback);

    /**
     * Gets the records count within the directory of the given context and provides the instance to callback method.
     *
     * @param context  given context for directory
     * @param callback to return the count instance from provided callback.
     */
    void getRecordCount(@NonNull Context context, @NonNull final Callback<Integer> callback);
}
