package unnamed;

import java.lang.ref.WeakReference;

/**
 * Holds the exception weakly, so it can be collected. Equality compares the referent by identity.
 */
public final class ThrowableReference extends WeakReference<Throwable> {

    public final int identityHash;

    @Override
    public boolean equals(Object other) {
        boolean equals = true;
        if (other == null || other.getClass() != ThrowableReference.class) {
            equals = false;
        } else if (this != other) {
            ThrowableReference otherRef = (ThrowableReference) other;
            // Once both referents are cleared, get() returns null on each side. Two cleared
            // references with the same hash then compare equal.
            if (this.identityHash != otherRef.identityHash || this.get() != otherRef.get()) {
                equals = false;
            }
        }

        return equals;
    }

    @Override
    public int hashCode() {
        return identityHash;
    }

    public ThrowableReference(Exception exception) {
        super(exception, null);
        // The hash is taken once here, so it stays stable after the referent is cleared.
        identityHash = System.identityHashCode(exception);
    }
}
