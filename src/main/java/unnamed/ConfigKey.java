package unnamed;

/**
 * One entry of ConfigKeys: a hidden constant as it is stored (encoded) and the key its decoder
 * takes. The project decodes none of them: value() and deserialize() hand the stored form back
 * unchanged, as PayloadDecoder does.
 */
public final class ConfigKey {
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
