package unnamed;

/** A running Octopus task, as the SDK core hands it out. SdkCore needs the type only; no caller of the built code uses its members yet. */
public interface DeviceTask {
}
