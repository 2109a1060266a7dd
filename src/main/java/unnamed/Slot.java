package unnamed;

/** One entry of the Octopus config slots, filled by the platform configs. SdkCore needs the type only; no caller of the built code uses its members yet. */
public interface Slot {
}
