package unnamed;

import java.util.Map;

/** An event for JS held in FcmEventEmitter.eventQueue until React is ready. */
public final class QueuedEvent {
    public final String name;
    public final Map<String, String> data;

    public QueuedEvent(String name, Map<String, String> data) {
        this.name = name;
        this.data = data;
    }
}
