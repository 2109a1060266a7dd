package unnamed;

/** Posted on the Octopus event bus to start the accelerometer's collection (AccelerometerMonitor listens). */
public final class CollectionStartEvent implements Event {
}
