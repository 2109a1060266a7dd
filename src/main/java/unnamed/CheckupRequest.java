package unnamed;

/** A request for an Octopus device checkup. SdkCore needs the type only; no caller of the built code uses its members yet. */
public class CheckupRequest {
}
