package unnamed;

/** A fingerprint provider whose service may be absent from the device. */
public interface Registrable {
    boolean isAvailable();
}
