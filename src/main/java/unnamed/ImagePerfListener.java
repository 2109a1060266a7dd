/*
 * Tracks one image request's lifecycle and reports status and visibility codes to an
 * ImagePerfNotifier. Each callback updates the shared ImagePerfState and passes it, with a code,
 * to dispatchEvent for status or dispatchEventAsync for visibility. When the enabled supplier
 * returns true, both send messages (what 1 or 2) to a handler thread created on first use.
 * Otherwise the notifier is called directly on the caller's thread. close() resets the shared
 * state.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.facebook.common.internal.Supplier;
import java.io.Closeable;
import java.util.Objects;

public final class ImagePerfListener extends BaseImageRequestListener implements Closeable {
    public final Clock2 clock;
    public final Supplier<Boolean> enabled;
    /**
     * Null until the first dispatch that finds delivery enabled; isHandlerEnabled creates it then
     * and never replaces it.
     */
    public ImagePerfHandler handler;
    public final ImagePerfNotifier callback;
    public final ImagePerfState requestInfo;

    public ImagePerfListener(final Clock2 mClock, final ImagePerfState mRequestInfo, final ImagePerfNotifier mCallback, final Supplier<Boolean> mEnabled) {
        clock = mClock;
        requestInfo = mRequestInfo;
        callback = mCallback;
        enabled = mEnabled;
    }

    @Override
    public void onFinalImageSet(final String id, final Object callerContext, final ImageRequestListener.Extras callback) {
        this.clock.now();
        final ImagePerfState info = this.getRequestInfo();
        // Stores the caller context as the image details, so callerContext must be an ImageDetails
        // or the cast fails.
        info.imageInfo = (ImageDetails) callerContext;
        this.dispatchEvent(info, 3);
    }
    
    @Override
    public void onRelease(final String id, final ImageRequestListener.Extras callback) {
        this.clock.now();
        final ImagePerfState info = this.getRequestInfo();
        int status = info.status;
        // Sends status 4 only if the stored status is not 3, 5 or 6; visibility code 2 follows in
        // every case.
        if (status != 3 && status != 5 && status != 6) {
            this.dispatchEvent(info, 4);
        }
        this.dispatchEventAsync(info, 2);
    }
    
    @Override
    public void close() {
        final ImagePerfState mRequestInfo = this.getRequestInfo();
        // Clears the shared request state; the handler and its thread are left running.
        mRequestInfo.reset();
    }

    @Override
    public void onFailure(final String id, final Throwable throwable, final ImageRequestListener.Extras callback) {
        this.clock.now();
        final ImagePerfState requestInfo = this.getRequestInfo();
        // Failure reports status 5 and then visibility 2, the same visibility code as onRelease.
        this.dispatchEvent(requestInfo, 5);
        this.dispatchEventAsync(requestInfo, 2);
    }

    @Override
    public void onSubmit(final String id, final Object callerContext, final ImageRequestListener.Extras callback) {
        this.clock.now();
        final ImagePerfState requestInfo = this.getRequestInfo();
        requestInfo.callerContext = callerContext;
        // Submission reports status 0 and visibility 1.
        this.dispatchEvent(requestInfo, 0);
        this.dispatchEventAsync(requestInfo, 1);
    }
    
    public final ImagePerfState getRequestInfo() {
        if (Boolean.FALSE) {
            return new ImagePerfState();
        }
        return this.requestInfo;
    }

    /**
     * Reads the supplier on every call, so delivery can switch between direct and queued from one
     * event to the next. The first time it returns true, a double-checked lock creates one
     * HandlerThread and its handler; the outer null check skips the lock on later calls.
     */
    public final boolean isHandlerEnabled() {
        final boolean booleanValue = this.enabled.get();
        if (booleanValue && this.handler == null) {
            synchronized (this) {
                if (this.handler == null) {
                    final HandlerThread handlerThread = new HandlerThread("ImagePerfControllerListener2Thread");
                    handlerThread.start();
                    // getLooper waits for the started thread to prepare its looper, which is why
                    // the thread is started first.
                    final Looper looper = handlerThread.getLooper();
                    Objects.requireNonNull(looper);
                    this.handler = new ImagePerfHandler(looper, this.callback);
                }
            }
        }
        return booleanValue;
    }

    public final void dispatchEvent(final ImagePerfState requestInfo, final int n) {
        // When disabled, calls updateStatus directly on the current thread instead of queuing.
        if (this.isHandlerEnabled()) {
            final Handler handler = this.handler;
            Objects.requireNonNull(handler);
            final Message obtainMessage = handler.obtainMessage();
            // what 1 tells handleMessage to call updateStatus on the handler thread.
            obtainMessage.what = 1;
            obtainMessage.arg1 = n;
            obtainMessage.obj = requestInfo;
            this.handler.sendMessage(obtainMessage);
        }
        else {
            ((ImagePerfNotifierImpl) this.callback).updateStatus(requestInfo, n);
        }
    }
    
    public final void dispatchEventAsync(final ImagePerfState requestInfo, final int n) {
        if (this.isHandlerEnabled()) {
            final Handler handler = this.handler;
            Objects.requireNonNull(handler);
            final Message obtainMessage = handler.obtainMessage();
            // what 2 tells handleMessage to call updateVisibility on the handler thread.
            obtainMessage.what = 2;
            obtainMessage.arg1 = n;
            obtainMessage.obj = requestInfo;
            this.handler.sendMessage(obtainMessage);
        }
        else {
            ((ImagePerfNotifierImpl) this.callback).updateVisibility(requestInfo, n);
        }
    }

    /**
     * Delivers queued updates to the notifier on the looper's thread, in the order they were sent.
     */
    public static final class ImagePerfHandler extends Handler
    {
        public final ImagePerfNotifier callback;
        
        public ImagePerfHandler(final Looper looper, final ImagePerfNotifier callback) {
            super(looper);
            this.callback = callback;
        }
        
        @Override
        public final void handleMessage(final Message message) {
            final Object obj = message.obj;
            Objects.requireNonNull(obj);
            final ImagePerfState requestInfo = (ImagePerfState)obj;
            // Unknown what codes are ignored; 1 and 2 mirror the direct fallbacks in dispatchEvent
            // and dispatchEventAsync.
            switch (message.what) {
                default: {
                    break;
                }
                case 2: {
                    final int arg1 = message.arg1;
                    ((ImagePerfNotifierImpl) this.callback).updateVisibility(requestInfo, arg1);
                    break;
                }
                case 1: {
                    final int arg2 = message.arg1;
                    ((ImagePerfNotifierImpl) this.callback).updateStatus(requestInfo, arg2);
                    break;
                }
            }
        }
    }
}
