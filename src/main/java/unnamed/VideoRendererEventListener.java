/*
 * Callbacks for a video renderer's lifecycle: enabling and disabling, dropped frames, size
 * changes, first rendered frame, decoder setup and release, and frame timing. EventDispatcher
 * pairs a Handler with a listener so that events are delivered on the handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public interface VideoRendererEventListener {

  void onVideoEnabled(DecoderCounters decoderCounters);

  void onVideoDisabled(DecoderCounters decoderCounters);

  void onDroppedFrames(int count, long elapsedMs);

  void onVideoSizeChanged(
      int width, int height, float pixelWidthHeightRatio, int unappliedRotationDegrees);

  void onVideoRenderedFirstFrame(Surface surface);

  void onVideoDecoderInitialized(
      long initializedTimestampMs, String decoderName, long initializationDurationMs);

  void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation);

  void onVideoDecoderReleased(String decoderName);

  void onVideoFrameProcessingOffset(int vsyncOffsetUs, long earlyFrameCount);

  /** Dispatches events to a {@link VideoRendererEventListener} on the given handler, if any. */
  final class EventDispatcher {

    public final Handler handler;
    public final VideoRendererEventListener listener;

    public EventDispatcher(
        Handler handler,
        VideoRendererEventListener listener) {
      this.handler = handler;
      this.listener = listener;
    }

    public final void enabled(final DecoderCounters decoderCounters) {
        synchronized (decoderCounters) {       }
        // With a null handler the event is silently not delivered.
        if (handler != null) {
        handler.post(
          () -> {
              // The listener runs on the handler's thread while holding the counters' monitor, so
              // code that updates them under the same lock cannot change them mid-callback.
              synchronized (decoderCounters) {
                  listener.onVideoEnabled(decoderCounters);
              }
          });
    }
    }

  }
}
