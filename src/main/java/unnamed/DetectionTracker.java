package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps which of the Octopus SDK's monitors currently detect their condition (a call in progress,
 * for AudioModeMonitor; a scan state the access flags name, for FeatureToggleTask), written from
 * those callers: each activates and deactivates itself by class.
 */
public class DetectionTracker {
    public final Set<Class<?>> active = ConcurrentHashMap.newKeySet();

    public void activate(Class<?> monitor) {
        active.add(monitor);
    }

    public void deactivate(Class<?> monitor) {
        active.remove(monitor);
    }

    public boolean isActive() {
        return !active.isEmpty();
    }
}
