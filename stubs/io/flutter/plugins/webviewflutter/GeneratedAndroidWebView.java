// Stand-in for the webview_flutter_android plug-in's generated message API (a Flutter plug-in;
// no registry the build reaches serves it): only the members the project calls, under the names
// it calls them.
package io.flutter.plugins.webviewflutter;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GeneratedAndroidWebView {

    /** An error reply: the message, the exception's class name and the details. */
    public static ArrayList<Object> wrapError(Throwable exception) {
        ArrayList<Object> errorList = new ArrayList<>(3);
        errorList.add(exception.toString());
        errorList.add(exception.getClass().getSimpleName());
        errorList.add("Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        return errorList;
    }

    /** The host side of the Flutter asset manager: lists the assets under a path. */
    public interface FlutterAssetManagerHostApi {
        List<String> list(String path);
    }

    /** The host side of a custom view's callback: the Dart side hid the custom view. */
    public interface CustomViewCallbackHostApi {
        void onCustomViewHidden(Long identifier);
    }

    public static class WebChromeClientFlutterApi {
        public interface Reply<T> {
            void reply(T reply);
        }
    }

    public static class WebViewClientFlutterApi {
        public interface Reply<T> {
            void reply(T reply);
        }

        /** The Dart side answered a web-view-client call: the caller's reply gets null. */
        public static void e(Reply callback, Object channelReply) {
            callback.reply(null);
        }

        /** The Dart side answered another web-view-client call: the caller's reply gets null. */
        public static void f(Reply callback, Object channelReply) {
            callback.reply(null);
        }
    }

    /** The host side of an HTTP authentication request the web view got. */
    public interface HttpAuthHandlerHostApi {
    }

    /** The host side of the Java objects the Dart side holds. */
    public interface JavaObjectHostApi {
    }

    public static class WebViewFlutterApi {
        public interface Reply<T> {
            void reply(T reply);
        }

        /** The Dart side answered a web-view call: the caller's reply gets null. */
        public static void b(Reply callback, Object channelReply) {
            callback.reply(null);
        }
    }
}
