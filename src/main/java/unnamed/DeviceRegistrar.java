package unnamed;

/** The Octopus device registration and report client. SdkCore needs the type only; no caller of the built code uses its members yet. */
public class DeviceRegistrar {
}
