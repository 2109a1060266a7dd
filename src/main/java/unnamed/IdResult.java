package unnamed;

/** An id handed back by an identity service. */
public interface IdResult {
    String getId();
}
