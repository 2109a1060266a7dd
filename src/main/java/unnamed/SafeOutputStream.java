package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base class for OutputStream implementations whose close() does not declare
 * IOException; a failure is handed to ByteUtils.sneakyThrow.
 */
public abstract class SafeOutputStream extends OutputStream {

    @Override
    public void close() {
        try {
            super.close();
        } catch (IOException e) {
            ByteUtils.sneakyThrow(e);
            // If sneakyThrow ever returned, this throws NullPointerException instead of letting
            // close finish normally.
            throw null;
        }
    }
}
