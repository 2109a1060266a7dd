package com.valranix.appconnect.sdk.remote.snapshot;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.util.CollectionUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Provides an implementation for ImageStoreManager
 *
 * File management implemented by StoreFileManager and file writing implemented by
 * BitmapFileWriter so you can provide separate objects to control file/write behaviors.
 *
 * @see DataStoreManagerFactoryImpl
 * @see ImageStoreConfiguration
 */
final class ImageStoreManagerImpl implements ImageStoreManager {

    private final StoreFileManager fileManager;
    private final BitmapFileWriter fileWriter;
    /**
     * One worker thread per manager, so writes run in submission order and never overlap.
     * Callbacks from saveImage run on that thread.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    public ImageStoreManagerImpl(
            @NonNull final StoreFileManager fileManager,
            @NonNull final BitmapFileWriter fileWriter) {
        this.fileManager = fileManager;
        this.fileWriter = fileWriter;
    }

    /**
     * Save specified bitmap to file with provided fileName.
     *
     * @param bitmap           Bitmap to store.
     * @param context          Context instance.
     * @param fileName         Name of the file to save the bitmap.
     * @param callbackOptional Optional callback method for success/fail.
     */
    @Override
    public void saveImage(@NonNull final Bitmap bitmap,
                          @NonNull final Context context,
                          @NonNull final String fileName,
                          @Nullable final Callback<File> callbackOptional) {
        // The path is resolved on the caller's thread, which also creates the directory when
        // missing. Only the write is deferred.
        final File file = this.fileManager.getFile(context, fileName);
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The bitmap is read after saveImage has returned, so it must not be recycled or
                // changed until the write completes.
                final boolean success = fileWriter.write(file, bitmap);
                final Callback<File> callback = callbackOptional;
                if (callback == null) {
                    return;
                }

                if (success) {
                    callback.onSuccess(file);
                } else {
                    callback.onFail();
                }
            }
        });
    }

    /**
     * Count the stored record file within the ImageStore directory.
     *
     * @param context  Context
     * @param callback Callback for counted records parameter.
     */
    @Override
    public void getRecordCount(@NonNull final Context context,
                               @NonNull final Callback<Integer> callback) {
        // Runs synchronously on the caller's thread. An empty or missing directory is reported
        // through onFail, never as a count of zero.
        final List<File> files = this.fileManager.listFiles2(context);
        if (CollectionUtil.isEmpty(files)) {
            callback.onFail();
            return;
        }
        callback.onSuccess(files.size());
    }

    /**
     * Delete file safely.
     *
     * @param recordName Name of the record to be deleted.
     * @param context    Context
     * @param callback   Callback for delete success/fail method.
     */
    @Override
    public void deleteRecord(@NonNull final Context context,
                             @NonNull final String recordName,
                             @Nullable final Callback<Void> callback) {
        // Synchronous. recordName is used as stored, without name conversion, so it must already
        // include any prefix and the extension.
        final boolean deleted = this.fileManager.deleteFile(context, recordName);
        if (callback == null) {
            return;
        }

        if (deleted) {
            callback.onSuccess(null);
        } else {
            callback.onFail();
        }
    }

    @Override
    public void getStoredFilesCompatibleWithStrategy(@NonNull Context context,
                                                     @NonNull FileSelector fileSelectionStrategy,
                                                     @NonNull final Callback<List<File>> callback) {
        // The selector's result goes straight to onSuccess. A selector that returns null for an
        // empty directory therefore makes callbacks receive null, not an empty list.
        File directory = this.fileManager.getDirectory(context);
        List<File> files = fileSelectionStrategy.selectFiles(directory);

        callback.onSuccess(files);
    }

}
