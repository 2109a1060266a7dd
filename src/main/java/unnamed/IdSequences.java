package unnamed;

import androidx.work.impl.WorkDatabase;

/**
 * Lost internal of a bundled library, written from its callers (CallableTask): only the members they use.
 */
public abstract class IdSequences {
    public static Object nextId(WorkDatabase p0, String p1) {
        throw new UnsupportedOperationException();
    }
}
