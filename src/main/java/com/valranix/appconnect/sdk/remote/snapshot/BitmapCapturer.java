/*
 * Renders a view into an ARGB_8888 bitmap the size of the view and hands it to a Callback. When
 * PixelCopy is enabled and the device is API 26 or newer, the pixels are copied from the window
 * and the callback runs later on the main thread. Otherwise the view is drawn onto a Canvas and
 * the callback runs on the calling thread before captureBitmap returns. Any exception raised while
 * setting up either path is logged and reported as onFail, for example the one createBitmap throws
 * when the view's width or height is zero.
 */
package com.valranix.appconnect.sdk.remote.snapshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.util.BuildInfoProvider;
import com.valranix.appconnect.sdk.util.logging.Logger;

final class BitmapCapturer {
    private final BuildInfoProvider buildInfoProvider;
    private final boolean isPixelCopyAvailable;
    /**
     * Bound to the main looper so that the PixelCopy listener runs on the main thread, whichever
     * thread called captureBitmap.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Logger logger;

    public BitmapCapturer(@NonNull BuildInfoProvider buildInfoProvider,
                          boolean isPixelCopyAvailable,
                          @NonNull Logger logger) {
        this.buildInfoProvider = buildInfoProvider;
        this.isPixelCopyAvailable = isPixelCopyAvailable;
        this.logger = logger;
    }

    public void captureBitmap(@NonNull final View view, @NonNull Window window, final Callback<Bitmap> callback) {
        try {
            // Try to use PixelCopy (API 26+) if available
            if (isPixelCopyAvailable && buildInfoProvider.isAtLeastApi26()) {
                final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                        Bitmap.Config.ARGB_8888);

                // getLocationInWindow gives the view's top-left corner in window coordinates, and
                // the copy rectangle is that corner plus the view size: a 1080x1920 view at (0,
                // 80) copies Rect(0, 80, 1080, 2000).
                final int[] location = new int[2];
                view.getLocationInWindow(location);

                PixelCopy.request(window,
                        new android.graphics.Rect(location[0], location[1],
                                location[0] + view.getWidth(), location[1] + view.getHeight()),
                        bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                            @Override
                            public void onPixelCopyFinished(int copyResult) {
                                // 0 is PixelCopy.SUCCESS, and every other result code counts as a
                                // failure.
                                if (copyResult == 0) {
                                    callback.onSuccess(bitmap);
                                } else {
                                    logger.error("Error while converting view to bitmap");
                                    callback.onFail();
                                }
                            }
                        }, mainHandler);
            } else {
                // Fallback: draw the view onto a canvas
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                // The Canvas draws into the bitmap, so view.draw renders the view hierarchy
                // straight into the pixels returned below.
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);

                callback.onSuccess(bitmap);
            }
        } catch (Exception error) {
            // This only covers synchronous failures, because the PixelCopy listener runs after
            // this method has already returned.
            logger.error("Error while " +
                    "converting view to bitmap", error);
            callback.onFail();
        }
    }
}
