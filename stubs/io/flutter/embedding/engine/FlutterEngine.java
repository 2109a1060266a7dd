// Stand-in for the Flutter embedding's FlutterEngine (the Flutter engine's Android library; no
// registry the build reaches serves it): only the members the project calls. No engine runs here;
// destroy marks it destroyed.
package io.flutter.embedding.engine;

public class FlutterEngine {
    private boolean destroyed;

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
