package com.google.android.gms.internal.mlkit_vision_face;

/**
 * Stand-in for ML Kit face detection's logged detector options under their build name (face-detection is served by
 * no registry the build reaches): a plain holder, as FaceOptionsProvider passes it.
 */
public final class zzks {
}
