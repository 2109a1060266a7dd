package unnamed;

import java.io.IOException;

/**
 * Lost internal of a bundled library, written from its callers (EncoderRegistrar2): only the members they use.
 */
public interface ValueEncoder<T> {
    void encode(Object p0, Object p1) throws IOException;
}
