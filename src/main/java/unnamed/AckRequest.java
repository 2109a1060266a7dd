package unnamed;

/** A delivery acknowledgement for one push message. */
public final class AckRequest {
    public String messageId;
}
