package com.google.android.gms.measurement.internal;

/**
 * Stand-in for Play services measurement's conditional user property parcel, under the build name
 * MeasurementUploadTask reads (no registry the build reaches serves play-services-measurement): a plain holder.
 */
public final class zzaa {
    public Property c;

    /** The property it holds; l0() gives its value. */
    public abstract static class Property {
        public abstract Object l0();
    }
}
