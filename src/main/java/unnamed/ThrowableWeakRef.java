/*
 * Weakly references a Throwable while keeping its identity hash, so hashCode stays the same after
 * the referent is collected.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableWeakRef extends WeakReference<Throwable> {
    public final int identityHash;

    public ThrowableWeakRef(Throwable referent, ReferenceQueue<Throwable> queue) {
        super(referent, queue);
        this.identityHash = System.identityHashCode(referent);
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && o.getClass() == ThrowableWeakRef.class) {
            if (this == o) {
                return true;
            }
            ThrowableWeakRef that = (ThrowableWeakRef) o;
            // Equal only for the same class, same stored hash and same referent; two cleared
            // references with equal hashes both return null from get() and so compare equal.
            return this.identityHash == that.identityHash && get() == that.get();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }
}
