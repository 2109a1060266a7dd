package io.codevo.odea.octopus.internal;

import androidx.annotation.Nullable;

import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActionRunnable;
import unnamed.Clock;

/**
 * A batch buffer that accumulates data and flushes it to a consumer
 * at a fixed interval.
 *
 * <p>Data items are pushed to a shared {@link java.util.ArrayDeque} and
 * periodically handed to a flush task once the periodic flush is scheduled.</p>
 *
 * <p>The buffer checks an {@link AtomicBoolean} flush guard and skips a
 * flush while one is already in progress.</p>
 *
 * @param <DataT> the type of data items to buffer
 */
public final class BatchBuffer<DataT> {

    /**
     * Guards pending for add(). The flush check reads pending without taking this lock.
     */
    public final Object lock = new Object();
    public final long interval;
    public final java.util.concurrent.TimeUnit unit;

    public final ArrayDeque<DataT> pending = new ArrayDeque<>();
    public final Consumer<DataT> consumer;
    public final AtomicBoolean flushing;

    public boolean scheduled;

    /**
     * Creates a buffer that flushes every 10 units of the given time unit.
     *
     * @param unit the time unit for the interval
     * @param consumer the consumer that receives the buffered data
     */
    public BatchBuffer(java.util.concurrent.TimeUnit unit, Consumer<DataT> consumer) {
        this.flushing = new AtomicBoolean(false);
        this.scheduled = false;
        // The interval is fixed at 10, so a SECONDS unit flushes every 10 seconds and the first
        // flush runs 10 seconds after scheduling.
        this.interval = 10L;
        this.unit = unit;
        this.consumer = consumer;
    }

    /**
     * Starts the periodic flush; later calls have no effect.
     */
    public final void scheduleFlush() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // The periodic tick flushes inline on the Clock's scheduler thread rather than
                // adding the 100ms delay.
                flush(false);
            }
        };
        Clock.scheduleAtFixedRate(task, interval, interval, unit);
    }

    /**
     * Adds a data item to the buffer.
     *
     * @param data the data item to buffer, or null to ignore
     */
    public final void add(@Nullable DataT data) {
        if (data == null) {
            return;
        }
        synchronized (lock) {
            // push() inserts at the head of the deque, so consumers that poll from the front see
            // the newest item first.
            pending.push(data);
        }
    }

    /**
     * Runs a flush task if data is pending and no flush is in progress.
     *
     * <p>If asynchronous, the task is scheduled with a 100ms delay;
     * otherwise it runs immediately on the calling thread.</p>
     *
     * @param async true to schedule the flush on the thread pool, false to run inline
     */
    public final void flush(boolean async) {
        // compareAndSet(true, true) only reads the flag: it succeeds exactly when a flush is
        // marked in progress and leaves the value unchanged.
        if (pending.isEmpty() || flushing.compareAndSet(true, true)) {
            return;
        }
        Runnable task = new ActionRunnable(this, 3);
        if (async) {
            ThreadPools.scheduledExecutor.schedule(task, 100, TimeUnit.MILLISECONDS);
        } else {
            task.run();
        }
    }

    /**
     * Consumer of batched data items.
     *
     * @param <T> the type of data items
     */
    public interface Consumer<T> {

        /**
         * Processes a batch of buffered data items.
         *
         * @param pending the queue of data items to process
         */
        void consume(ArrayDeque<T> pending);
    }
}
