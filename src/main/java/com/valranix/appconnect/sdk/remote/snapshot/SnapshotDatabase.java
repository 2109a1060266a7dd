/*
 * Presents stored snapshot image files as AppConnectDataDBI records of SnapshotModel by turning
 * each call into a SnapshotStore call with the application context. Each file becomes a model
 * named by its file name without the extension, and deletion adds ".jpg" back to that name. Store
 * failures become an empty list or a count of 0, so the util Callback only ever receives
 * onComplete. insert stores nothing; it only reports true to a callback if one is given.
 */
package com.valranix.appconnect.sdk.remote.snapshot;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.db.AppConnectDataDBI;
import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.Converter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class SnapshotDatabase implements AppConnectDataDBI<SnapshotModel> {
    private final ApplicationContextProvider applicationContextProvider;
    private final SnapshotStore snapshotStorage;

    public SnapshotDatabase(@NonNull ApplicationContextProvider applicationContextProvider, @NonNull SnapshotStore snapshotStorage) {
        this.applicationContextProvider = applicationContextProvider;
        this.snapshotStorage = snapshotStorage;
    }

    @Override
    public void insert(SnapshotModel model, @Nullable com.valranix.appconnect.sdk.util.Callback<Boolean> callback) {
        if (callback != null) {
            callback.onComplete(true);
        }
    }

    @Override
    public void deleteRecords(List<SnapshotModel> snapshotModels, @Nullable com.valranix.appconnect.sdk.util.Callback<Boolean> callback) {
        for (SnapshotModel snapshot : snapshotModels) {
            // Each deletion is fire-and-forget with a null callback, so the true reported below is
            // sent whatever the individual deletions do. Name "snap_1" deletes "snap_1.jpg".
            snapshotStorage.deleteRecord(applicationContextProvider.getContext(), snapshot.getFileName() + ".jpg", null);
        }
        if (callback != null) {
            callback.onComplete(true);
        }
    }

    @Override
    public void getTopRecords(final @NonNull com.valranix.appconnect.sdk.util.Callback<List<SnapshotModel>> callback, int limit) {
        // The limit becomes the store's send limit. With DefaultSnapshotStorage, a limit of 0 or
        // less fails, and this method then completes with an empty list.
        snapshotStorage.getStoredFiles(applicationContextProvider.getContext(), new Callback<List<File>>() {
            @Override
            public void onSuccess(List<File> result) {
                if (callback != null) {
                    callback.onComplete(toSnapshotModels(result));
                }
            }

            @Override
            public void onFail() {
                if (callback != null) {
                    callback.onComplete(new ArrayList<SnapshotModel>());
                }
            }
        }, limit);
    }

    @Override
    public void getRecordCount(final @NonNull com.valranix.appconnect.sdk.util.Callback<Long> callback) {
        snapshotStorage.getRecordCount(applicationContextProvider.getContext(), new Callback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if (callback != null) {
                    // The Integer count is unboxed and widened to long. A failure is reported as 0
                    // rather than as an error.
                    callback.onComplete((long) result);
                }
            }

            @Override
            public void onFail() {
                if (callback != null) {
                    callback.onComplete(0L);
                }
            }
        });
    }

    private String stripFileExtension(File file) {
        // Cuts at the last dot, so "a.b.jpg" becomes "a.b". A name with no dot makes lastIndexOf
        // return -1, and substring then throws StringIndexOutOfBoundsException.
        return file.getName().substring(0, file.getName().lastIndexOf("."));
    }

    private List<SnapshotModel> toSnapshotModels(List<File> files) {
        return CollectionUtil.convert(files, new Converter<File, SnapshotModel>() {
            @Override
            public SnapshotModel convert(File from) {
                // The model keeps the file for upload and the stripped name, which deleteRecords
                // later extends with ".jpg".
                return new SnapshotModel(from, stripFileExtension(from));
            }
        });
    }
}
