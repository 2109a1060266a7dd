/*
 * One adapter object serves four callback interfaces: each method casts the stored target to the
 * type its callback needs and forwards to it. attachCompleter registers a release completer on a
 * CameraX CaptureSession, onComplete passes a Boolean result to DisplayedInAppRecordManager,
 * onSuccess wraps a list in an ArrayValue for an ArrayStore, and reply routes a Flutter channel
 * reply by mode. Only the method matching the target's runtime type can be called without
 * ClassCastException.
 */
package unnamed;

import androidx.camera.camera2.internal.CaptureSession;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.valranix.appconnect.sdk.iamessaging.DisplayedInAppRecordManager;
import com.valranix.appconnect.sdk.util.Callback;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

import java.util.List;

public final class CompleterCallbackAdapter
        implements
        CallbackToFutureAdapter.Resolver,
        Callback,
        SuccessListener,
        BasicMessageChannel.Reply {
    /**
     * Used only by reply: 4 selects the geolocation-permissions reply, any other value selects the
     * WebView-client reply.
     */
    public final int mode;

    public final Object target;

    public CompleterCallbackAdapter(
            final Object o,
            final int mode) {
        this.mode = mode;
        this.target = o;
    }

    @Override
    public final Object attachCompleter(
            final CallbackToFutureAdapter.Completer completer) {
        final CaptureSession
            captureSession =
            (CaptureSession) this.target;



        // The session lock makes the null check and the assignment of n_2 one step, so a second
        // completer while one is still stored fails checkState instead of replacing it.
        synchronized (captureSession.a) {
            String
                string;
            RemoteConfigKeys.checkState(
                    "Release completer expected to be null",
                    captureSession.n_2 == null);

            captureSession.n_2 =
                    completer;
            // The returned string becomes the debug tag of the future that CallbackToFutureAdapter
            // builds around this completer.
            string =
            "Release[session=" + captureSession + "]";
            return string;
        }
    }

    @Override
    public final void onComplete(Object object) {
        DisplayedInAppRecordManager
            displayedInAppRecordManager =
            (DisplayedInAppRecordManager)
                this.target;
        Boolean
            bool =
            (Boolean) object;

        // The Object result must be a Boolean; it is handed over unchanged, null included.
        DisplayedInAppRecordManager.handleRecordResult(
                displayedInAppRecordManager,
                bool);
    }

    @Override
    public final void onSuccess(
            final Object obj) {
        final ArrayStore
            arrayStore =
            (ArrayStore) this.target;
        final List
            list =
            (List) obj;

        // The incoming object must be a List; each success replaces the store's value with a new
        // ArrayValue wrapping it.
        arrayStore.update(
                new ArrayValue(
                    list));
    }

    @Override
    public final void reply(
            final Object object) {
        final Object
            obj;
        switch (this.mode) {
            case 4:



                obj =
                        this.target;

                GeneratedAndroidWebView.GeolocationPermissionsCallbackFlutterApi
                        .a(
                                (GeneratedAndroidWebView.GeolocationPermissionsCallbackFlutterApi.Reply) obj,
                                object);
                break;

            default:
                obj =
                        this.target;

                GeneratedAndroidWebView.WebViewClientFlutterApi
                        .d(
                                (GeneratedAndroidWebView.WebViewClientFlutterApi.Reply) obj,
                                object);
                break;
        }
    }
}
