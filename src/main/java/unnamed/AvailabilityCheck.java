package unnamed;

/** A fingerprint provider whose library may be absent from the app. */
public interface AvailabilityCheck {
    boolean isAvailable();
}
