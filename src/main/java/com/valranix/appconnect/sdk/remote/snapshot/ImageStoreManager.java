package com.valranix.appconnect.sdk.remote.snapshot;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.util.List;

/** Keeps images as files: save, count, delete, and list a selection. */
public interface ImageStoreManager {
    void saveImage(Bitmap bitmap, Context context, String fileName, Callback<File> callback);

    void getRecordCount(Context context, Callback<Integer> callback);

    void deleteRecord(Context context, String recordName, Callback<Void> callback);

    void getStoredFilesCompatibleWithStrategy(Context context, FileSelector fileSelectionStrategy,
                                              Callback<List<File>> callback);
}
