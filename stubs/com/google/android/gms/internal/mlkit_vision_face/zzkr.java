package com.google.android.gms.internal.mlkit_vision_face;

/**
 * Stand-in for ML Kit face detection's logged model type under its build name (face-detection is served by no
 * registry the build reaches): the two values FaceOptionsProvider picks from.
 */
public enum zzkr {
    TYPE_THIN,
    TYPE_THICK
}
