package unnamed;

import java.io.IOException;

/**
 * Lost internal of a bundled library, written from its callers (BarcodeObjectEncoder): only the members they use.
 */
public interface ObjectEncoder<T> {
    void encode(Object p0, Object p1) throws IOException;
}
