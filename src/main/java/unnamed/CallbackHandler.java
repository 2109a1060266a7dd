package unnamed;

import com.torletor.idverify.carddetector.b;
import com.torletor.idverify.models.VSession;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.localauth.Messages;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

/**
 * type picks the onMessage branch. target must be of the type that branch, or the listener method
 * being called, casts it to.
 */
public final class CallbackHandler implements LocationListener2, BasicMessageChannel.MessageHandler, SuccessListener
{
    public final int type;
    public final Object target;
    
    public CallbackHandler(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void apply(final io.sentry.f_2 sentryItem) {
        final io.sentry.w owner = (io.sentry.w)this.target;
        sentryItem.D(new SentryCallback(owner, sentryItem));
    }

    @Override
    public final void onMessage(final Object o, final BasicMessageChannel.Reply reply) {
        final int handlerType = this.type;
        final Object api = this.target;
        // Type 1 goes to local auth, type 2 to permission requests, and any other value to the
        // WebView host API.
        switch (handlerType) {
            default: {
                GeneratedAndroidWebView.WebViewHostApi.e((GeneratedAndroidWebView.WebViewHostApi)api, o, reply);
                break;
            }
            case 2: {
                PermissionRequestMessages.handleMessage((GeneratedAndroidWebView.PermissionRequestHostApi)api, o, reply);
                break;
            }
            case 1: {
                Messages.LocalAuthApi.b((Messages.LocalAuthApi)api, o, reply);
                break;
            }
        }
    }
    
    @Override
    public final void onSuccess(final Object o) {
        final b detector = (b)this.target;
        final String s = (String)o;
        // In debug mode the success result changes no detector state.
        if (VSession.getInstance().isDebugMode()) {
            return;
        }
        if (detector.a(detector.l)) {
            detector.m = true;
            detector.n = false;
            detector.c.setState(detector.l);
            detector.x = 1;
        }
    }
}
