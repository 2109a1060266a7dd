package unnamed;

import java.util.ArrayDeque;

/**
 * Lost internal of a bundled library, written from its callers (ThreadLocalResetRunnable): only the members they use.
 */
public abstract class ThreadState {
    public static abstract class deques {
        public static Object set(ArrayDeque<Object> p0) {
            throw new UnsupportedOperationException();
        }
    }
}
