package unnamed;

/** Receives the events of the types it subscribed to on the Octopus event bus. */
public interface EventListener {
    void onEvent(Event event);
}
