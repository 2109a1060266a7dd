/*
 * Singleton options value whose equality compares no instance fields, only identity, type and a
 * chain of EqualityHelper checks on null pairs. hashCode hashes a fixed array.
 */
package unnamed;

import java.util.Arrays;

public final class DefaultKeyHolder implements ServiceApi.Options {
    public static final DefaultKeyHolder INSTANCE = new DefaultKeyHolder();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultKeyHolder)) {
            return false;
        }
        return EqualityHelper.areEqual(null, null) && EqualityHelper.areEqual(null, null) && EqualityHelper.areEqual(null, null) && EqualityHelper.areEqual(null, null) && EqualityHelper.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // The array contents never vary, so every call returns the same hash.
        Object[] objArr = new Object[9];
        objArr[0] = Boolean.FALSE;
        objArr[1] = false;
        objArr[2] = null;
        objArr[3] = false;
        objArr[4] = false;
        objArr[5] = null;
        objArr[6] = null;
        objArr[7] = null;
        objArr[8] = null;
        return Arrays.hashCode(objArr);
    }
}
