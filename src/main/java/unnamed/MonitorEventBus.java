package unnamed;

/**
 * The bus the Octopus SDK's monitors are built with, written from its caller (AudioModeMonitor,
 * which hands it to its base): no member of it is called.
 */
public class MonitorEventBus {
}
