/*
 * Singleton supplier whose get reads FlagDefinitions.all, then returns the value of a static
 * accessor chain.
 */
package unnamed;

import java.util.List;

public final class FlagSupplier implements ValueSupplier2 {
    public static final FlagSupplier INSTANCE = new FlagSupplier();

    @Override
    public final Object get() {
        List flags = FlagDefinitions.all;
        return com.google.android.gms.internal.measurement.s0.b.zza()
                .t();
    }
}
