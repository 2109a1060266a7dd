package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * The Octopus event bus: listeners subscribe to an event type and get each event of that type
 * posted, on the executor they gave (else the bus's).
 */
public class EventBus {
    public final Executor executor;
    public final Map<Class<?>, List<Subscription>> subscriptions = new ConcurrentHashMap<>();

    public EventBus(Executor executor) {
        this.executor = executor;
    }

    public final void subscribe(Executor executor, Class<?> type, EventListener listener) {
        subscriptions.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>())
                .add(new Subscription(executor != null ? executor : this.executor, listener));
    }

    public final void unsubscribe(Class<?> type, EventListener listener) {
        List<Subscription> list = subscriptions.get(type);
        if (list != null) {
            list.removeIf(s -> s.listener == listener);
        }
    }

    public final void post(final Event event) {
        List<Subscription> list = subscriptions.get(event.getClass());
        if (list == null) {
            return;
        }
        for (final Subscription s : list) {
            s.executor.execute(() -> s.listener.onEvent(event));
        }
    }

    public static final class Subscription {
        public final Executor executor;
        public final EventListener listener;

        public Subscription(Executor executor, EventListener listener) {
            this.executor = executor;
            this.listener = listener;
        }
    }
}
