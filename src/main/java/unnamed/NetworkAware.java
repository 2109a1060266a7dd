package unnamed;

/** A fingerprint provider that needs a network service and the permission to read it. */
public interface NetworkAware {
    boolean isAvailable();
}
