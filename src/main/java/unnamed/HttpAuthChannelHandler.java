package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

/**
 * Lost internal of the webview_flutter plug-in (the message handler of the HTTP auth host API),
 * written from its callers (ResponseDispatcher): only the members they use; which host call a
 * message makes no caller tells.
 */
public final class HttpAuthChannelHandler {
    private HttpAuthChannelHandler() {
    }

    public static void handle(GeneratedAndroidWebView.HttpAuthHandlerHostApi api, Object message, BasicMessageChannel.Reply reply) {
        throw new UnsupportedOperationException();
    }
}
