/*
 * Adapts one target object to several callback interfaces, with kind choosing the target type and
 * behaviour where one interface covers several cases. attachCompleter either stores a camera
 * release completer (kind 0) or posts a clear of capture request options (any other kind).
 * onMessage routes a Flutter channel message to the URL launcher (kind 4), web settings (kind 5)
 * or web view handler (any other kind). onComplete and onFailure ignore kind and forward to an ID
 * card detector or an OCR result callback.
 */
package unnamed;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.dratelix.odeabank.ocr.OcrResultCallback;
import com.torletor.idverify.iddetector.IdCardDetector;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.urllauncher.Messages;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class ChannelDispatcher implements CallbackToFutureAdapter.Resolver, TaskCompleteListener, TelemetryListener, BasicMessageChannel.MessageHandler {
    public final Object target;
    /**
     * Selects the branch in attachCompleter and onMessage; target must match the cast that branch
     * makes.
     */
    public final int kind;

    public ChannelDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                Camera2CameraImpl camera2CameraImpl = (Camera2CameraImpl) this.target;
                boolean z = false;
                // The camera may hold only one release completer, so a second attach fails the
                // state check before the field would be overwritten.
                if (camera2CameraImpl.p == null) {
                    z = true;
                }
                RemoteConfigKeys.checkState("Camera can only be released once, so release completer should be null on creation.", z);
                camera2CameraImpl.p = completer;
                // The returned string only labels the future for debugging.
                return "Release[camera=" + camera2CameraImpl + "]";
            default:
                CaptureRequestHandler captureRequestHandler = (CaptureRequestHandler) this.target;
                captureRequestHandler.getClass();
                // The completer is handed to a task on the handler's executor, which resolves it
                // later.
                captureRequestHandler.executor.execute(new DispatchTask(1, captureRequestHandler, completer));
                return "clearCaptureRequestOptions";
        }
    }

    @Override
    public final void onComplete(Task1 task) {
        IdCardDetector.onDetectionTaskComplete((IdCardDetector) this.target, task);
    }

    @Override
    public final void onFailure(Exception exc) {
        TextRecognitionCallback textRecognitionCallback = (TextRecognitionCallback) this.target;
        // With a null callback the failure is dropped; otherwise the promise is rejected with code
        // "500".
        if (textRecognitionCallback != null) {
            ((OcrResultCallback) textRecognitionCallback).promise.reject("500", " unknownError");
        }
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        switch (this.kind) {
            case 4:
                io.flutter.plugins.urllauncher.a_2.e((Messages.UrlLauncherApi) this.target, obj, reply);
                return;
            case 5:
                WebSettingsHandlers.dispatch((GeneratedAndroidWebView.WebSettingsHostApi) this.target, obj, reply);
                return;
            default:
                GeneratedAndroidWebView.WebViewHostApi.A((GeneratedAndroidWebView.WebViewHostApi) this.target, obj, reply);
                return;
        }
    }
}
