/*
 * Declares create, copy, wrap, merge, release and matching operations that produce or handle zzdi
 * values.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.zzdi;

public interface FieldListSchema {
    void reset();

    Object unwrap(Object obj);

    zzdi merge(Object obj, Object obj2);

    void release(Object obj);

    boolean matches(Object obj);

    zzdi wrap(Object obj);

    zzdi copyOf(Object obj);

    zzdi create();
}
