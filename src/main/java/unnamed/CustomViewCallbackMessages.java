/*
 * Forwards "custom view hidden" messages arriving from Dart on a Flutter BasicMessageChannel to a
 * CustomViewCallbackHostApi. onCustomViewHiddenMessage reads an instance id from the argument
 * list, calls the api, and always replies with a list. setUp creates the channel under a fixed
 * name with the standard codec, then installs a handler or, when api is null, clears it.
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

import java.util.ArrayList;

/**
 * Message handling for the CustomViewCallbackHostApi channel.
 **/
public final class CustomViewCallbackMessages {

    /**
     * The codec used by CustomViewCallback.
     */
    public static MessageCodec<Object> createMessageCodec() {
        return new StandardMessageCodec();
    }

    /**
     * The message must be a list whose element 0 is a Number or null. The id is widened to long,
     * so Integer and Long ids both work.
     */
    public static void onCustomViewHiddenMessage(GeneratedAndroidWebView.CustomViewCallbackHostApi api, Object arg, BasicMessageChannel.Reply result) {
        ArrayList<Object> wrapped = new ArrayList<Object>();
        ArrayList args = (ArrayList) arg;
        Number instanceIdArg = (Number) args.get(0);
        try {
            api.onCustomViewHidden(instanceIdArg == null ? null : instanceIdArg.longValue());
            // A one-element list holding null is the success reply.
            wrapped.add(0, null);

        } catch (Throwable exception) {
            // Any Throwable, Errors included, becomes an error reply through wrapError, so the
            // caller still gets an answer.
            wrapped = GeneratedAndroidWebView.wrapError(exception);

        }
        result.reply(wrapped);
    }

    /**
     * Sets up an instance of `CustomViewCallback` to handle messages through the `binaryMessenger`.
     */
    public static void setUp(io.flutter.plugin.common.BinaryMessenger binaryMessenger, GeneratedAndroidWebView.CustomViewCallbackHostApi api) {
        {
            BasicMessageChannel<Object> channel =
                    new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.CustomViewCallbackHostApi.onCustomViewHidden", createMessageCodec());
            if (api != null) {
                channel.setMessageHandler(new PigeonMessageHandler(api, 2));
            } else {
                // With no api, the handler is removed and the channel stops answering this
                // message.
                channel.setMessageHandler(null);
            }
        }
    }
}
