package com.google.android.gms.measurement.internal;

/**
 * Stand-in for Play services measurement's app metadata parcel, under the build name the recovered measurement tasks
 * pass (no registry the build reaches serves play-services-measurement): a plain holder.
 */
public final class zzp {
}
