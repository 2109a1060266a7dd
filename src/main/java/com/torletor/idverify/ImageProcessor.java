package com.torletor.idverify;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.common.MlKitException;

import java.nio.ByteBuffer;

/**
 * A frame analyser of the SDK: camera frames come to analyze (CameraX, self-service) or analyzeFrame
 * (NV21 frames of a video call), and results are drawn on the overlay.
 */
public interface ImageProcessor {

    void analyze(ImageProxy image, GraphicOverlay graphicOverlay, String stateText);

    void analyzeFrame(ByteBuffer buffer, FrameInfo frameInfo, GraphicOverlay graphicOverlay);

    /** The video call's entry point; a processor without its own handles the frame in analyzeFrame. */
    default void processByteBuffer(ByteBuffer buffer, FrameInfo frameInfo, GraphicOverlay graphicOverlay) throws MlKitException {
        analyzeFrame(buffer, frameInfo, graphicOverlay);
    }

    /** Called before another processor takes over; releases what the processor holds. */
    default void stop() {
        close();
    }

    void close();
}
