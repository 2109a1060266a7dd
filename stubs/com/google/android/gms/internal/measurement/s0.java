package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the measurement SDK's flag store as the app's minified build names it (no registry
 * serves that form): a plain stand-in in which every flag the callers read holds its default, 0.
 */
public final class s0 {
    private s0() {
    }

    public static final class b {
        private static final b INSTANCE = new b();

        public static b zza() {
            return INSTANCE;
        }

        public long D() {
            return 0L;
        }
    }
}
