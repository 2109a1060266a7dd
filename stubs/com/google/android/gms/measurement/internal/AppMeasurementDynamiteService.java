package com.google.android.gms.measurement.internal;

import unnamed.ServiceHolder;

/**
 * Stand-in for Play services measurement's dynamite service, with the field EventTask reads (no registry the build
 * reaches serves play-services-measurement): it holds the measurement runtime.
 */
public class AppMeasurementDynamiteService {
    public ServiceHolder a;
}
