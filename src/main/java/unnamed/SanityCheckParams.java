package unnamed;

/** Asks the server which of this device's owners it still knows. */
public class SanityCheckParams extends FlowParams {
}
