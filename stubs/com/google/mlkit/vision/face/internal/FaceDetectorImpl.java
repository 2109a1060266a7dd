package com.google.mlkit.vision.face.internal;

import unnamed.DetectorHandle;

/**
 * Stand-in for ML Kit's face detector implementation (face-detection is served by no registry the build reaches),
 * as FaceDetectorState holds and closes it.
 */
public abstract class FaceDetectorImpl implements DetectorHandle {
}
