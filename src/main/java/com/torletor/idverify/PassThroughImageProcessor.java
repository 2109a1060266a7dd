package com.torletor.idverify;

import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

/** The processor of the plain call and prompt screens: frames are released without analysis. */
public class PassThroughImageProcessor implements ImageProcessor {

    @Override
    public void analyze(ImageProxy image, GraphicOverlay graphicOverlay, String stateText) {
        if (image != null) image.close();
    }

    @Override
    public void analyzeFrame(ByteBuffer buffer, FrameInfo frameInfo, GraphicOverlay graphicOverlay) {
    }

    @Override
    public void close() {
    }
}
