package unnamed;

/** The answer to a delivery acknowledgement: the token that confirms it. */
public final class AckResult {
    public final String token;

    public AckResult(String token) {
        this.token = token;
    }
}
