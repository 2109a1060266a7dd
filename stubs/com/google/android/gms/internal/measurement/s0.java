package com.google.android.gms.internal.measurement;

/**
 * Stand-in for Play services measurement's flag holder, under the build names the app's merged
 * helpers call (s0.b.zza()); no registry serves it under these names. No flag is set here: a flag
 * reads its default.
 */
public final class s0 {
    private s0() {
    }

    public static final class b {
        private static final b INSTANCE = new b();

        public static b zza() {
            return INSTANCE;
        }

        /** A boolean flag, unset: false. */
        public Boolean U() {
            return Boolean.FALSE;
        }

        public long D() {
            return 0L;
        }

        /** A flag FlagSupplier reads as an object, unset: false. */
        public Object t() {
            return Boolean.FALSE;
        }

        /** A flag GeneralUtils reads as an object, unset: false. */
        public Object I() {
            return Boolean.FALSE;
        }

        /** A number flag ProtocolUtils reads, unset: 0. */
        public long L() {
            return 0L;
        }
    }
}
