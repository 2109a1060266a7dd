package com.google.android.gms.internal.measurement;

/**
 * Stand-in for one of Play services measurement's flags and its supplier, under the build names the
 * app's merged helpers call (v0.b.a.zza().zza(), from unnamed.ByteArrayConverter); no registry serves it under these
 * names. No flag is set here: the flag reads its default, false.
 */
public interface v0 {
    Object zza();

    final class b {
        public static final b a = new b();

        public v0 zza() {
            return () -> Boolean.FALSE;
        }
    }
}
