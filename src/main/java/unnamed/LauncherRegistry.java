package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The launches OctopusActivity carries out, by the id its intent names. */
public final class LauncherRegistry {
    public final Map<String, Object> entries = new ConcurrentHashMap<>();
}
