/*
 * Adapts one target object to several callback interfaces. Each callback casts target to its own
 * expected type, so an instance works only through the callbacks matching what it was built with.
 * Callbacks forward to Sentry, ExoPlayer DRM, Flutter keyboard, shared-preferences and web view
 * handlers, and a React Native promise.
 */
package unnamed;

import com.facebook.react.bridge.Promise;
import com.tallarel.OctopusReactNativeModuleModule;

import io.flutter.embedding.android.KeyChannelResponder;
import io.flutter.embedding.android.KeyboardManager;
import io.flutter.embedding.engine.systemchannels.KeyEventChannel;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.sharedpreferences.Messages;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

public final class WebReplyHandler implements DrmManagerSource, SuccessListener, KeyEventChannel.EventResponseHandler, BasicMessageChannel.MessageHandler, BasicMessageChannel.Reply, io.sentry.n.a_2 {
    public final int replyType;
    public final Object target;
    public WebReplyHandler(Object target, int replyType) {
        this.replyType = replyType;
        this.target = target;
    }

    @Override
    public void a(SentryItem item) {
        io.sentry.f_2 sentryTarget = (io.sentry.f_2) target;
        SentryItem copy = new SentryItem(1);
        sentryTarget.A(copy);
    }

    @Override
    public com.google.android.exoplayer2.drm.c_2 getDrmManager(com.google.android.exoplayer2.m_2 item) {
        // Returns the target itself as the DRM manager for every item.
        return (com.google.android.exoplayer2.drm.c_2) target;
    }

    @Override
    public void onFrameworkResponse(boolean handled) {
        // Passes whether the framework handled the key event on to the keyboard callback.
        KeyChannelResponder.a((KeyboardManager.Responder.OnKeyEventHandledCallback) target, handled);
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply r) {
        // replyType 5 routes the message to shared preferences; any other value routes it to the
        // web view host API.
        switch(replyType) {
            case 5:
                SharedPreferencesDispatch.dispatch((Messages.SharedPreferencesApi) target, message, r);
                return;
            default:
                GeneratedAndroidWebView.WebViewHostApi.r((GeneratedAndroidWebView.WebViewHostApi) target, message, r);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Resolves the React Native promise with the result, which must be a String.
        OctopusReactNativeModuleModule.resolveOctopusIdToken((Promise) target, (String) result);

    }

    @Override
    public void reply(Object p0) {
        GeneratedAndroidWebView.WebChromeClientFlutterApi.c((GeneratedAndroidWebView.WebChromeClientFlutterApi.Reply) target, p0);
    }
}
