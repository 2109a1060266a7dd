package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

/**
 * Lost internal of the webview_flutter plug-in (the message handler of the Java object host API),
 * written from its callers (MessageRouter): only the members they use; which host call a message
 * makes no caller tells.
 */
public final class JavaObjectHostHandler {
    private JavaObjectHostHandler() {
    }

    public static void handleMessage(GeneratedAndroidWebView.JavaObjectHostApi api, Object message, BasicMessageChannel.Reply reply) {
        throw new UnsupportedOperationException();
    }
}
