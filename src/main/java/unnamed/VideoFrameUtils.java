/*
 * Applies adaptation parameters to a captured frame and passes the adapted frame to a
 * VideoProcessor.
 */
package unnamed;

import svt.webrtc.VideoFrame;
import svt.webrtc.VideoProcessor;

public final class VideoFrameUtils {
    public static VideoFrame cropFrame(final VideoFrame videoFrame, final VideoProcessor.FrameAdaptationParameters frameAdaptationParameters) {
        // Returns null when the parameters mark the frame for dropping; the input frame is not
        // released here.
        if (frameAdaptationParameters.drop) {
            return null;
        }
        // The new frame wraps a cropped and scaled buffer, keeps the input's rotation and takes
        // the adapted timestamp.
        return new VideoFrame(videoFrame.getBuffer().cropAndScale(frameAdaptationParameters.cropX, frameAdaptationParameters.cropY, frameAdaptationParameters.cropWidth, frameAdaptationParameters.cropHeight, frameAdaptationParameters.scaleWidth, frameAdaptationParameters.scaleHeight), videoFrame.getRotation(), frameAdaptationParameters.timestampNs);
    }

    public static void processFrame(
        final VideoProcessor ref,
        final VideoFrame in,
        final VideoProcessor.FrameAdaptationParameters params
    ) {
        final VideoFrame out = cropFrame(in, params);

        if (out != null) {
            ref.onFrameCaptured(out);
            // Releases the adapted frame after the processor call; the input frame stays with the
            // caller.
            out.release();
        }
    }
}
