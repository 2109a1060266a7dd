package unnamed;

import java.io.InputStream;

/**
 * Lost internal of a bundled library, written from its callers (EndMarkerInputStream): only the members they use.
 */
public abstract class WrappedInputStream extends InputStream {
    public final InputStream source;
    public final int limit;

    public WrappedInputStream(InputStream source, int limit) {
        this.source = source;
        this.limit = limit;
    }

    /** Turns end-of-contents detection on or off in an enclosing stream that looks for the end marker. */
    public void signalEof(boolean on) {
        if (source instanceof EndMarkerInputStream) {
            ((EndMarkerInputStream) source).setEnabled(on);
        }
    }
}
