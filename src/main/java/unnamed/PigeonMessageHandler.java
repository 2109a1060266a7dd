package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

/** Handles a Pigeon channel's messages for a host API; kind says which message (2: a custom view was hidden). */
public final class PigeonMessageHandler implements BasicMessageChannel.MessageHandler<Object> {
    public final Object api;
    public final int kind;

    public PigeonMessageHandler(Object api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        CustomViewCallbackMessages.onCustomViewHiddenMessage((GeneratedAndroidWebView.CustomViewCallbackHostApi) api, message, reply);
    }
}
