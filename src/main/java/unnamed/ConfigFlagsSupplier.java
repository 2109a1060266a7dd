/*
 * Stateless shared supplier: each get call reads ListHolder.items, then returns the result of an
 * external static accessor chain.
 */
package unnamed;

import java.util.List;

public final class ConfigFlagsSupplier implements ValueSupplier2 {
    public static final ConfigFlagsSupplier INSTANCE = new ConfigFlagsSupplier();

    @Override
    public final Object get() {
        List list = ListHolder.items;
        return com.google.android.gms.internal.measurement.x0.b.a.zza().s();
    }
}
