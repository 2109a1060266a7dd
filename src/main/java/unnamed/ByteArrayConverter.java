/*
 * Converter with two shared instances: apply casts its argument to byte[], throwing
 * ClassCastException for anything else, and zza returns a value through the measurement v0 helper.
 */
package unnamed;

import java.util.List;

public final class ByteArrayConverter implements ValueSupplier2, dz5 {
    public static final ByteArrayConverter INSTANCE = new ByteArrayConverter();
    public static final ByteArrayConverter ALT_INSTANCE = new ByteArrayConverter();

    @Override
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }

    @Override
    public final Object zza() {
        // Reading the list makes sure its holder class is initialized first.
        List list = ListHolder.a;
        return com.google.android.gms.internal.measurement.v0.b.a.zza().zza();
    }
}
