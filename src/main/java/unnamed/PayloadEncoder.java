package unnamed;

import java.io.IOException;

/**
 * Lost internal of a bundled library, written from its callers (DefaultSerializer, DefaultSchemaEncoder): only the members they use.
 * Its one method is written under two names (serialize, encode); an encoder writes either, and each
 * falls through to the other.
 */
public interface PayloadEncoder {
    default void serialize(Object p0, Object p1) throws IOException {
        encode(p0, p1);
    }

    default void encode(Object p0, Object p1) throws IOException {
        serialize(p0, p1);
    }
}
