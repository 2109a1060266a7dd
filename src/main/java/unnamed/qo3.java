package unnamed;

import java.io.IOException;

/**
 * Lost internal of a bundled library, written from its callers (BarcodeEncoderRegistry): only the members they use.
 */
public interface qo3 {
    void a(Object p0, Object p1) throws IOException;
}
