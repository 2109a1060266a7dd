// Stand-in for the webview_flutter_android plug-in's WebViewClientHostApiImpl (a Flutter plug-in;
// no registry the build reaches serves it): only the members the project calls, under the names
// it calls them.
package io.flutter.plugins.webviewflutter;

public class WebViewClientHostApiImpl {

    public static class WebViewClientCompatImpl {

        /** The Dart side answered a web-view-client event: a void reply, nothing to hand on. */
        public static void c(Void reply) {
        }
    }
}
