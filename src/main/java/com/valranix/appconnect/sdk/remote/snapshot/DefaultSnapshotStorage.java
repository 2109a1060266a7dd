/*
 * Implements SnapshotStore by pairing a BitmapCapturer, which takes screenshots, with an
 * ImageStoreManager, which saves, deletes, counts and lists image files. captureSnapshot takes the
 * activity's decor view and waits until it has a non-empty visible area, then posts the capture
 * after the given delay. The bitmap is saved under the given file name, and the saved file or a
 * failure at either step goes to the optional callback. The remaining methods pass straight
 * through to the manager, except getStoredFiles, which first turns the send limit into a
 * FileSelector.
 */
package com.valranix.appconnect.sdk.remote.snapshot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.util.BuildInfoProvider;
import com.valranix.appconnect.sdk.util.logging.Logger;

import java.io.File;
import java.util.List;

final class DefaultSnapshotStorage implements SnapshotStore {

    private final ImageStoreManager imageStoreManager;
    private final BitmapCapturer bitmapCapturer;

    public DefaultSnapshotStorage(@NonNull ImageStoreManager imageStoreManager,
                                  boolean isPixelCopyAvailable,
                                  @NonNull BuildInfoProvider buildInfoProvider,
                                  @NonNull Logger logger) {
        this.imageStoreManager = imageStoreManager;
        // The capturer is built here, so it shares this store's logger and build information.
        this.bitmapCapturer = new BitmapCapturer(buildInfoProvider, isPixelCopyAvailable, logger);
    }

    @Override
    public void captureSnapshot(@NonNull Activity activity, @NonNull String fileName, int delay, @Nullable final Callback<File> callback) {
        View view = getDecorView(activity);
        captureViewToFile(activity, view, fileName, delay, callback);
    }

    @Override
    public void deleteRecord(@NonNull Context context, @NonNull String fileName, @Nullable Callback<Void> callback) {
        imageStoreManager.deleteRecord(context, fileName, callback);
    }

    @Override
    public void getRecordCount(@NonNull Context context, @NonNull Callback<Integer> callback) {
        imageStoreManager.getRecordCount(context, callback);
    }

    @Override
    public void getStoredFiles(@NonNull Context context, @NonNull final Callback<List<File>> callback, int sendLimit) {
        // A limit of zero or less fails at once, with no selector built and no storage read.
        if (sendLimit <= 0) {
            callback.onFail();
            return;
        }

        // A new selector is created on every call, from this call's limit.
        final FileSelector fileSelector =
                new FileSelectorFactoryImpl().createSelector(sendLimit);

        imageStoreManager.getStoredFilesCompatibleWithStrategy(context, fileSelector, callback);
    }

    private View getDecorView(@NonNull Activity activity) {
        Window window = activity.getWindow();
        // peekDecorView returns null until the decor view exists, so the existing view is reused
        // and getDecorView is called only to create a missing one.
        return window.peekDecorView() == null ? window.getDecorView() : window.peekDecorView();
    }

    private void captureViewToFile(@NonNull final Activity activity, @NonNull final View view, @NonNull final String fileName, int delay, @Nullable final Callback<File> callback) {
        // If the view has no visible area yet, postWhenVisible waits for the next global layout
        // and checks again. Once the view is visible, it posts this runnable on the view's queue
        // after delay milliseconds.
        ViewLayoutUtils.postWhenVisible(view, delay, new Runnable() {
            @Override
            public void run() {
                // The window is read when the capture runs rather than when it is scheduled.
                bitmapCapturer.captureBitmap(view, activity.getWindow(), new Callback<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap result) {
                        // Saves with the view's context. The outer callback is @Nullable, so every
                        // path checks it for null before reporting success or failure.
                        imageStoreManager.saveImage(result, view.getContext(), fileName, new Callback<File>() {
                            @Override
                            public void onSuccess(File result) {
                                if (callback != null) {
                                    callback.onSuccess(result);
                                }
                            }

                            @Override
                            public void onFail() {
                                if (callback != null) {
                                    callback.onFail();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        if (callback != null) {
                            callback.onFail();
                        }
                    }
                });
            }
        });
    }
}
