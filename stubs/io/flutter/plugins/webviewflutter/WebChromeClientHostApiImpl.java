// Stand-in for the webview_flutter_android plug-in's WebChromeClientHostApiImpl (a Flutter
// plug-in; no registry the build reaches serves it): only the members the project calls, under
// the names it calls them.
package io.flutter.plugins.webviewflutter;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;

public class WebChromeClientHostApiImpl {

    public static class WebChromeClientImpl {

        /** The Dart side answered a JavaScript prompt: the prompt is confirmed with that text. */
        public static void a(JsPromptResult result, String inputMessage) {
            result.confirm(inputMessage);
        }

        /** The Dart side answered a JavaScript confirm: true confirms it, anything else cancels it. */
        public static void f(JsResult result, Boolean confirmed) {
            if (Boolean.TRUE.equals(confirmed)) {
                result.confirm();
            } else {
                result.cancel();
            }
        }
    }
}
