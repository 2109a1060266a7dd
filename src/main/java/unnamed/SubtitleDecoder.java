package unnamed;

import com.google.android.exoplayer2.decoder.DecoderException;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

/**
 * Pools 10 input and 2 output buffers. pendingInputBuffer is the one input handed out but not yet
 * queued. Queued inputs wait in time order until positionUs reaches them.
 */
public abstract class SubtitleDecoder implements SampleDecoder {
    public final ArrayDeque<InputBuffer> availableInputBuffers;
    public final ArrayDeque<OutputSample> availableOutputBuffers;
    public InputBuffer pendingInputBuffer;
    public final PriorityQueue<InputBuffer> queuedInputBuffers;
    public long nextInputIndex;
    public long positionUs;

    public static final class OutputBuffer extends OutputSample {
        public final ReleasableOutput.Owner<OutputBuffer> releaser;

        public OutputBuffer(BufferOwnerAdapter owner) {
            this.releaser = owner;
        }

        @Override
        public final void h() {
            releaser.release(this);
        }
    }


    public static final class InputBuffer extends InputSample implements Comparable {
        public long sequenceNumber;

        // End-of-stream buffers sort last, then by time, then by queue order
        @Override
        public final int compareTo(Object obj) {
            InputBuffer inputBuffer = (InputBuffer) obj;
            boolean f = f(4);
            boolean f2 = inputBuffer.f(4);
            int i = -1;
            if (f != f2) {
                if (f(4)) {
                    return 1;
                }
            } else {
                // Compares by time e. Equal times fall through to the sequence number.
                long j = this.e - inputBuffer.e;
                if (j == 0) {
                    // PriorityQueue gives no order for equal keys. The sequence number keeps
                    // same-time buffers in the order they were queued.
                    j = this.sequenceNumber - inputBuffer.sequenceNumber;
                    if (j == 0) {
                        return 0;
                    }
                }
                if (j > 0) {
                    return 1;
                }
            }
            return i;
        }
    }

    public abstract SubtitleData createSubtitle();

    public abstract void decodeInputBuffer(InputBuffer inputBuffer);


    public abstract boolean isNewSubtitleAvailable();

    public SubtitleDecoder() {
        this.availableInputBuffers = new ArrayDeque<>();
        // At most 10 inputs can be in flight. Once the pool is empty, dequeueInputBuffer returns
        // null.
        for (int i = 0; i < 10; i++) {
            this.availableInputBuffers.add(new InputBuffer());
        }
        this.availableOutputBuffers = new ArrayDeque<>();
        for (int i2 = 0; i2 < 2; i2++) {
            // Each output buffer gets its own owner adapter. Its h() hands it back through that
            // adapter.
            this.availableOutputBuffers.add(new OutputBuffer(new BufferOwnerAdapter(this, 1)));
        }
        this.queuedInputBuffers = new PriorityQueue<>();
    }

    @Override
    public void release() {
    }

    @Override
    public final void setPositionUs(long j) {
        this.positionUs = j;
    }

    @Override
    public void flush() {
        // Sequence numbers restart at 0. Every queued buffer and the pending one return to the
        // pool.
        this.nextInputIndex = 0;
        this.positionUs = 0;
        while (!this.queuedInputBuffers.isEmpty()) {
            DecoderInputBuffer inputBuffer = (InputBuffer) this.queuedInputBuffers.poll();
            int i = DeviceInfo.sdkInt;
            inputBuffer.h();
            this.availableInputBuffers.add((InputBuffer) inputBuffer);
        }
        InputBuffer inputBuffer2 = this.pendingInputBuffer;
        if (inputBuffer2 != null) {
            inputBuffer2.h();
            this.availableInputBuffers.add(inputBuffer2);
            this.pendingInputBuffer = null;
        }
    }

    @Override
    public final void queueInputBuffer(InputSample buffer) throws DecoderException {
        // Only the buffer last handed out by dequeueInputBuffer may be queued.
        boolean z2 = buffer == this.pendingInputBuffer;
        ExceptionUtils.checkArgument(z2);
        InputBuffer inputBuffer = (InputBuffer) buffer;
        // Buffers for which g() is true go straight back to the pool and never get a sequence
        // number.
        if (inputBuffer.g()) {
            inputBuffer.h();
            this.availableInputBuffers.add(inputBuffer);
        } else {
            long j = this.nextInputIndex;
            // Example: after a flush the first three queued buffers get 0, 1 and 2.
            this.nextInputIndex = 1 + j;
            inputBuffer.sequenceNumber = j;
            this.queuedInputBuffers.add(inputBuffer);
        }
        this.pendingInputBuffer = null;
    }

    @Override
    public final Object dequeueInputBuffer() throws DecoderException {
        boolean z = false;
        // Calling dequeue twice without queueing the first buffer fails checkState.
        if (this.pendingInputBuffer == null) {
            z = true;
        }
        ExceptionUtils.checkState(z);
        if (this.availableInputBuffers.isEmpty()) {
            return null;
        }
        InputBuffer inputBuffer = (InputBuffer) this.availableInputBuffers.pollFirst();
        this.pendingInputBuffer = inputBuffer;
        return inputBuffer;
    }

    @Override
    public OutputSample dequeueOutputBuffer() throws SubtitleDecoderException {
        OutputSample outputBuffer = null;
        // With both output buffers taken it returns null and consumes no input.
        if (this.availableOutputBuffers.isEmpty()) {
            return null;
        }
        while (true) {
            if (this.queuedInputBuffers.isEmpty()) {
                break;
            }
            DecoderInputBuffer inputBuffer = (InputBuffer) this.queuedInputBuffers.peek();
            int i = DeviceInfo.sdkInt;
            // The earliest input is later than positionUs, so it and everything after it wait.
            if (inputBuffer.e > this.positionUs) {
                break;
            }
            InputBuffer inputBuffer2 = (InputBuffer) this.queuedInputBuffers.poll();
            // An input flagged 4 yields an output flagged 4 with no subtitle and ends this call.
            if (inputBuffer2.f(4)) {
                outputBuffer = (OutputSample) this.availableOutputBuffers.pollFirst();
                outputBuffer.e(4);
                inputBuffer2.h();
                this.availableInputBuffers.add(inputBuffer2);
                break;
            } else {
                decodeInputBuffer(inputBuffer2);
                if (isNewSubtitleAvailable()) {
                    SubtitleData createSubtitle = createSubtitle();
                    OutputSample output = (OutputSample) this.availableOutputBuffers.pollFirst();
                    output.setContent(inputBuffer2.e, createSubtitle, Long.MAX_VALUE);
                    inputBuffer2.h();
                    this.availableInputBuffers.add(inputBuffer2);
                    outputBuffer = output;
                    break;
                }
                // An input that produced no new subtitle is returned to the pool, and the loop
                // moves to the next due input.
                inputBuffer2.h();
                this.availableInputBuffers.add(inputBuffer2);
            }
        }
        return outputBuffer;
    }
}
