package unnamed;

/** Posted on the Octopus event bus to stop the accelerometer's collection (AccelerometerMonitor listens). */
public final class CollectionStopEvent implements Event {
}
