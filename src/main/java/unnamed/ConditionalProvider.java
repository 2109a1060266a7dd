package unnamed;

/** A fingerprint provider that runs only where its service and permission are there. */
public interface ConditionalProvider {
    boolean isAvailable();
}
