package unnamed;

import com.facebook.react.bridge.Promise;
import com.tallarel.OctopusReactNativeModuleModule;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.pathprovider.Messages;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

/**
 * One class serving three roles. target must be a Promise for onFailure and a
 * WebChromeClientFlutterApi.Reply for reply.
 */
public final class ReplyHandler implements FailureListener, BasicMessageChannel.MessageHandler, BasicMessageChannel.Reply
{
    public final int type;
    public final Object target;

    public ReplyHandler(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFailure(final Exception ex) {
        OctopusReactNativeModuleModule.e((Promise)this.target, ex);
    }

    @Override
    public final void onMessage(final Object o, final BasicMessageChannel.Reply reply) {
        final int handlerType = this.type;
        final Object api = this.target;
        // Type 1 goes to the path provider. Any other value goes to the WebView host API.
        switch (handlerType) {
            case 1: {
                PathProviderMessages.handleMessage((Messages.PathProviderApi)api, o, reply);
                break;
            }
            default: {
                GeneratedAndroidWebView.WebViewHostApi.m((GeneratedAndroidWebView.WebViewHostApi)api, o, reply);
                break;
            }
        }
    }
    
    @Override
    public final void reply(final Object o) {
        GeneratedAndroidWebView.WebChromeClientFlutterApi.h((GeneratedAndroidWebView.WebChromeClientFlutterApi.Reply)this.target, o);
    }
}
