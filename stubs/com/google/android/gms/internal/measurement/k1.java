package com.google.android.gms.internal.measurement;

/**
 * Stand-in for one of Play services measurement's flag holders, under the build names the app's merged
 * helpers call (k1.b.zza().t(), from unnamed.GeneralUtils2); no registry serves it under these names. No
 * flag is set here: the flag reads its default, false.
 */
public final class k1 {
    private k1() {
    }

    public static final class b {
        private static final b INSTANCE = new b();

        public static b zza() {
            return INSTANCE;
        }

        /** A flag GeneralUtils2 reads as an object, unset: false. */
        public Object t() {
            return Boolean.FALSE;
        }
    }
}
