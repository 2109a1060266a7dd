package com.torletor.idverify.webrtc;

import java.nio.ByteBuffer;

import svt.webrtc.VideoFrame;

/** A video-call frame as the frame processors take it: NV21 bytes (Y plane, then interleaved V and U) with its size and rotation. */
public final class ConvertedFrame {
    public byte[] data;
    public final int width;
    public final int height;
    public final int rotation;

    public ConvertedFrame(VideoFrame frame) {
        VideoFrame.I420Buffer i420 = frame.getBuffer().toI420();
        width = i420.getWidth();
        height = i420.getHeight();
        rotation = frame.getRotation();
        data = new byte[width * height * 3 / 2];
        ByteBuffer y = i420.getDataY();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                data[row * width + col] = y.get(row * i420.getStrideY() + col);
            }
        }
        ByteBuffer u = i420.getDataU();
        ByteBuffer v = i420.getDataV();
        int offset = width * height;
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                data[offset + row * width + 2 * col] = v.get(row * i420.getStrideV() + col);
                data[offset + row * width + 2 * col + 1] = u.get(row * i420.getStrideU() + col);
            }
        }
        i420.release();
    }
}
