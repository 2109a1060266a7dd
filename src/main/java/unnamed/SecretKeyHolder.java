package unnamed;

/** A result of the soft token's checks: its type is the error code, 0 on success. */
public class SecretKeyHolder {
    public final int type;

    public SecretKeyHolder(int type) {
        this.type = type;
    }
}
