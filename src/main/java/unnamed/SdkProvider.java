package unnamed;

/** A named provider that the Octopus core looks up. SdkCore needs the type only; no caller of the built code uses its members yet. */
public interface SdkProvider {
}
