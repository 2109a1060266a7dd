// Stand-in for the Flutter embedding's FlutterEngineCache (the Flutter engine's Android library; no
// registry the build reaches serves it): only the members the project calls; it keeps engines by id.
package io.flutter.embedding.engine;

import java.util.HashMap;
import java.util.Map;

public class FlutterEngineCache {
    private static FlutterEngineCache instance;

    private final Map<String, FlutterEngine> engines = new HashMap<>();

    public static synchronized FlutterEngineCache getInstance() {
        if (instance == null) {
            instance = new FlutterEngineCache();
        }
        return instance;
    }

    public void put(String engineId, FlutterEngine engine) {
        if (engine != null) {
            engines.put(engineId, engine);
        } else {
            engines.remove(engineId);
        }
    }

    public FlutterEngine get(String engineId) {
        return engines.get(engineId);
    }

    public void remove(String engineId) {
        put(engineId, null);
    }
}
