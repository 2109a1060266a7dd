package com.torletor.idverify.carddetector;

import java.util.TimerTask;

/**
 * Runs on a timer; each run closes one counting interval.
 */
public final class CounterSwapTask extends TimerTask {
    public final CardDetectionProcessor processor;

    public CounterSwapTask(CardDetectionProcessor cardDetectionProcessor) {
        processor = cardDetectionProcessor;
    }

    // Publishes the count of the elapsed interval and starts counting anew.
    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        // The copy must precede the reset, otherwise previousCount would always publish zero.
        processor.previousCount = processor.currentCount;
        processor.currentCount = 0;
    }
}
