package unnamed;

import java.io.IOException;

/**
 * Lost internal of a bundled library, written from its callers (DefaultSerializer): only the members they use.
 */
public interface PayloadEncoder {
    void serialize(Object p0, Object p1) throws IOException;
}
