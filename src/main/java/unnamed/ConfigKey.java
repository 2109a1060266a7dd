package unnamed;

/**
 * A hidden constant of type T as it is stored (encoded), with the key its decoder takes (0 for
 * text, 1 for a number). The project decodes none of them: value() and deserialize() hand the
 * stored form back unchanged, as PayloadDecoder does.
 */
public final class ConfigKey<T> {
    public final Object encoded;
    public final int key;
    /** The decoder's key under the name the key-store code reads it by. */
    public final int offset;

    public ConfigKey(Object encoded, int key) {
        this.encoded = encoded;
        this.key = key;
        this.offset = key;
    }

    public Object value() {
        return PayloadDecoder.decodeObject(encoded, key);
    }

    public Object deserialize() {
        return value();
    }
}
