/*
 * A single Runnable that carries one of several unrelated jobs and picks it by an integer tag. The
 * three-argument constructor sets type and leaves kind at -1; the four-argument one sets kind and
 * leaves type at -1. run() sends any non-negative kind to runWithThird. Otherwise type 0 notifies
 * capture-result listeners, 1 attaches a future completer, 2 finishes an image save, 3 applies a
 * player playback-info update, and any other type sets thread priority and StrictMode before
 * running a wrapped Runnable. The fields are cast per case, so a tag that does not match its
 * objects throws ClassCastException.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;
import android.net.Uri;
import android.os.StrictMode;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageSaver;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import io.codevo.odea.octopus.internal.CheckRunner;
import io.codevo.odea.octopus.internal.ValueProvider;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration;

public final class DispatchTask implements Runnable {

    /**
     * Selects the case in run(); it is -1 when the kind constructor is used, which lands in the
     * default branch only if kind is negative.
     */
    public final int type;

    /**
     * Selects the case in runWithThird; the three-argument constructor sets -1 so that run()
     * switches on type instead.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    /**
     * Set only by the four-argument constructor, and null otherwise.
     */
    public final Object third;

    public DispatchTask(int type, Object first, Object second) {
        this.type = type;
        this.kind = -1;
        this.first = first;
        this.second = second;
        this.third = null;
    }

    public DispatchTask(Object first, Object second, int kind, Object third) {
        this.type = -1;
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // The four-argument form carries a kind and a third object; it has its own cases.
        if (kind >= 0) {
            runWithThird();
            return;
        }
        switch (type) {
            case 0: {
                CaptureControl.ResultCallback resultCallback = ((CaptureControl.ResultCallback) first);
                TotalCaptureResult totalCaptureResult = ((TotalCaptureResult) second);
                // Finished listeners are gathered in a separate set because removing them from
                // listeners while iterating it would throw ConcurrentModificationException.
                HashSet hashSet = new HashSet();
                HashSet listeners = resultCallback.listeners;
                // Listeners that report completion are removed after the pass.
                for (CaptureControl.ResultListener listener : (HashSet<CaptureControl.ResultListener>) listeners) {
                    if (listener.onCaptureResult(totalCaptureResult)) {
                        hashSet.add(listener);
                    }
                }
                if (!hashSet.isEmpty()) {
                    listeners.removeAll(hashSet);
                }
                break;
            }
            case 1:
                ((CaptureRequestHandler) first).attachCompleter((CallbackToFutureAdapter.a_2) second);
                break;
            case 2:
                // Moves the temporary file `second` onto the output options' target file, then
                // reports either an error or the resulting uri.
                ImageSaver imageSaver = (ImageSaver) first;
                File file = (File) second;
                ImageCapture.n outputOptions = imageSaver.d;
                ImageSaver.SaveError saveError = null;
                String message = null;
                Exception exception = null;
                Uri uri = null;
                try {
                    boolean hasFile = false;
                    // Only a set target file is handled; with none, no move happens, saveError
                    // stays null and success is reported with a null uri.
                    if (imageSaver.d.a != null) {
                        hasFile = true;
                    }
                    if (hasFile) {
                        File file2 = outputOptions.a;
                        // An existing destination is deleted first so that renameTo can take its
                        // place. A failed rename sets FILE_IO_FAILED, which sends control to the
                        // error path below.
                        if (file2.exists()) {
                            file2.delete();
                        }
                        if (!file.renameTo(file2)) {
                            saveError = ImageSaver.SaveError.FILE_IO_FAILED;
                            message = "Failed to rename file.";
                        }
                        uri = Uri.fromFile(file2);
                    }
                } catch (IllegalArgumentException e) {
                    exception = e;
                    saveError = ImageSaver.SaveError.FILE_IO_FAILED;
                    message = "Failed to write destination file.";
                } finally {
                    // The temporary file is deleted in every case; after a successful rename
                    // nothing is left at its old path.
                    file.delete();
                }
                // Errors go to the saver's error method. Success is posted on the saver's executor
                // with the uri, and if the executor rejects it the event is logged and dropped.
                if (saveError != null) {
                    imageSaver.b(saveError, message, exception);
                } else {
                    try {
                        imageSaver.e.execute(new SaveCallbackTask(0, imageSaver, uri));
                    } catch (
                            RejectedExecutionException e2) {
                        AppLogger.error("ImageSaver",
                                "Application executor rejected executing OnImageSavedCallback.onImageSaved callback. Skipping.",
                                null);
                    }
                }
                break;
            case 3:
                com.google.android.exoplayer2.i player = (com.google.android.exoplayer2.i) first;
                com.google.android.exoplayer2.k_2.d playbackInfoUpdate = (com.google.android.exoplayer2.k_2.d) second;
                boolean sizesMatch = false;
                // The pending count s is reduced by the update's count c, and the update is
                // applied to the player only once s reaches zero.
                player.s -= playbackInfoUpdate.c;
                // The d and f flags latch e and g into player fields, so these values survive
                // until s reaches zero even if a later update has the flags clear.
                if (playbackInfoUpdate.d) {
                    player.t = true;
                    player.u = playbackInfoUpdate.e;
                }
                if (playbackInfoUpdate.f) {
                    player.v = playbackInfoUpdate.g;
                }
                if (player.s == 0) {
                    com.google.android.exoplayer2.u_2 timeline = playbackInfoUpdate.b.a;
                    // When the player's current timeline is non-empty and the new one is empty, y
                    // is reset to -1 and z to 0.
                    if (!player.x.a.p() && timeline.p()) {
                        player.y = -1;
                        player.z = 0;
                    }
                    if (!timeline.p()) {
                        List list = Arrays.asList(((CompositeTimeline) timeline).timelines);
                        // The composite timeline must have exactly one child per entry of
                        // player.j; checkState enforces this before each entry's b is replaced by
                        // the matching child.
                        if (list.size() == player.j.size()) {
                            sizesMatch = true;
                        }
                        Preconditions.checkState(sizesMatch);
                        for (int i = 0; i < list.size(); i++) {
                            ((com.google.android.exoplayer2.i.a_2) player.j.get(i)).b = (com.google.android.exoplayer2.u_2) list.get(i);
                        }
                    }
                    // t is read and then cleared, so the latched flag applies to this J call only.
                    boolean wasSet = player.t;
                    player.t = false;
                    player.J(playbackInfoUpdate.b, wasSet, player.u, 1, player.v, false);
                }
                break;
            default:
                // Priority and StrictMode policy are set on the running thread before the wrapped
                // task runs, and they stay in place after it returns.
                ThreadConfig threadConfig = (ThreadConfig) first;
                Runnable runnable = (Runnable) second;
                android.os.Process.setThreadPriority(threadConfig.threadPriority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                break;
        }

    }

    /**
     * Handles the four-argument form: kind 0 dispatches a method-channel call, 1 runs a value
     * provider, and any other kind records a system-event breadcrumb.
     */
    private void runWithThird() {
        switch (this.kind) {
            case 0: {
                // The call and its result are wrapped into one request, and the same request goes
                // both to the dispatcher and to the DispatchCallback tagged 2 that handles the
                // reply.
                MethodCallRequest methodCallRequest = new MethodCallRequest((MethodCall) this.first,
                        (MethodChannel.Result) this.second);
                RequestDispatcher dispatcher = (RequestDispatcher) this.third;
                dispatcher.dispatch(methodCallRequest,
                        new DispatchCallback(2, dispatcher, methodCallRequest));
                break;
            }
            case 1: {
                ValueProvider valueProvider = (ValueProvider) this.first;
                ValueProvider.Callback2 callback2 = (ValueProvider.Callback2) this.second;
                CheckRunner.ResultHolder resultHolder = (CheckRunner.ResultHolder) this.third;
                // A throwing provider does not propagate; instead the holder gets a failed
                // ProviderResult with the provider's key and a null value.
                try {
                    valueProvider.perform(callback2);
                } catch (Throwable throwable) {
                    String key = valueProvider.getKey();
                    resultHolder.result = new ProviderResult(key, null, false);
                    valueProvider.getKey();
                    throwable.getMessage();
                }
                break;
            }
            default: {
                SystemEventsBreadcrumbsIntegration systemEventsBreadcrumbsIntegration = (SystemEventsBreadcrumbsIntegration) this.first;
                BreadcrumbEvent breadcrumbEvent = (BreadcrumbEvent) this.second;
                SentryOptions sentryOptions = (SentryOptions) this.third;
                // The e check and the call to a run under the integration's f lock, so the check
                // and the breadcrumb write cannot be split by another thread holding that lock.
                synchronized (systemEventsBreadcrumbsIntegration.f) {
                    if (!systemEventsBreadcrumbsIntegration.e) {
                        systemEventsBreadcrumbsIntegration.a(breadcrumbEvent, (SentryAndroidOptions) sentryOptions);
                    }
                    break;
                }
            }
        }
    }
}
