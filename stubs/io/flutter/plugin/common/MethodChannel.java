// Stand-in for the Flutter embedding's MethodChannel (the Flutter engine's Android library; no
// registry the build reaches serves it): only the members the project calls.
package io.flutter.plugin.common;

public class MethodChannel {

    /** The answer to one method call from the Dart side. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);
    }
}
