package com.google.android.gms.internal.mlkit_vision_face;

/**
 * Stand-in for ML Kit face detection's detector options parcel under its build name (face-detection is served by no
 * registry the build reaches): a plain holder, as FaceDetectorService passes it.
 */
public final class zzh {
}
