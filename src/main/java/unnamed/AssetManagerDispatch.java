package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView;

import java.util.ArrayList;

/**
 * Message handling for the FlutterAssetManagerHostApi channel: the list of assets under a path.
 */
public final class AssetManagerDispatch {

    public static void dispatch(GeneratedAndroidWebView.FlutterAssetManagerHostApi api, Object arg, BasicMessageChannel.Reply reply) {
        ArrayList<Object> wrapped = new ArrayList<Object>();
        // The message is a list whose first element is the path.
        ArrayList args = (ArrayList) arg;
        String pathArg = (String) args.get(0);
        try {
            // On success the reply is a one-element list holding the asset names.
            wrapped.add(0, api.list(pathArg));
        } catch (Throwable exception) {
            // Any failure is sent back as an error reply, so the caller always receives a reply.
            wrapped = GeneratedAndroidWebView.wrapError(exception);
        }
        reply.reply(wrapped);
    }
}
