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

    /** The form the Octopus config reads its keys with; the same as deserialize(). */
    public Object get() {
        return deserialize();
    }

    /** The form some Octopus callers read a string constant with; the same as deserialize(). */
    public String getValue() {
        return (String) deserialize();
    }
}
