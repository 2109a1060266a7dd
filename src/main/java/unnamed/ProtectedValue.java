package unnamed;

/**
 * Holds one of the code's encoded constants. This project decodes none of them: deserialize()
 * hands the stored input back unchanged.
 */
public final class ProtectedValue {
    public final String value;
    public final int flags;

    public ProtectedValue(String value, int flags) {
        this.value = value;
        this.flags = flags;
    }

    public Object deserialize() {
        return value;
    }
}
