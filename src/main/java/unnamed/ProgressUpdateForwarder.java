package unnamed;

import io.codevo.odea.tapauth.nfc.OnProgressUpdateListener;

/** Hands a read task's progress on to its owner, a ProgressHost. */
public final class ProgressUpdateForwarder implements OnProgressUpdateListener {
    public final Object owner;

    public ProgressUpdateForwarder(Object owner) {
        this.owner = owner;
    }
}
