package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Lost internal of Firebase Messaging (the topics subscriber, which the library's jar keeps
 * package-private), written from its callers (MessageRouter): only the members they use. It keeps
 * the queued operations and the sources waiting for each; how it syncs with the server no caller
 * tells.
 */
public class TopicSubscriber {
    public final Store store = new Store();
    public final Map<String, List<TaskCompletionSource<?>>> pendingOperations = new HashMap<>();

    public void addPendingOperation(TopicOperation operation, TaskCompletionSource<?> source) {
        synchronized (pendingOperations) {
            List<TaskCompletionSource<?>> sources = pendingOperations.get(operation.serialized);
            if (sources == null) {
                sources = new ArrayList<>();
                pendingOperations.put(operation.serialized, sources);
            }
            sources.add(source);
        }
    }

    public void startSyncIfNecessary() {
        throw new UnsupportedOperationException();
    }

    /** The store of the operations queued for sync. */
    public static final class Store {
        public final Queue<String> queue = new ArrayDeque<>();
    }
}
