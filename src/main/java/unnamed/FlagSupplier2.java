/*
 * Returns the result of two chained zza() calls, fetched fresh on every call with nothing cached.
 */
package unnamed;

import java.util.List;

public final class FlagSupplier2 implements ValueSupplier2 {
    public static final FlagSupplier2 instance = new FlagSupplier2();

    @Override
    public final Object zza() {
        List values = ListHolder.values;
        return com.google.android.gms.internal.measurement.q0.b.a.zza().zza();
    }
}
