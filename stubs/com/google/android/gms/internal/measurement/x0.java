package com.google.android.gms.internal.measurement;

/**
 * Stand-in for one of Play services measurement's flags and its supplier, under the build names the
 * app's merged helpers call (x0.b.a.zza().s(), from unnamed.ConfigFlagsSupplier); no registry serves it under these
 * names. No flag is set here: the flag reads its default, false.
 */
public interface x0 {
    Object s();

    final class b {
        public static final b a = new b();

        public x0 zza() {
            return () -> Boolean.FALSE;
        }
    }
}
