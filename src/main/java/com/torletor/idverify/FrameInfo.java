package com.torletor.idverify;

/** Size and rotation of a camera frame handed to an image processor. */
public class FrameInfo {
    public final int width;
    public final int height;
    public final int rotation;

    public FrameInfo(int width, int height, int rotation) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
