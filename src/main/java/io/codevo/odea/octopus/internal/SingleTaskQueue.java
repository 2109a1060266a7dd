package io.codevo.odea.octopus.internal;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Work queue of the bounded Octopus pools: it holds one waiting task, so the pool starts a new
 * thread (up to its maximum) for each further task instead of queueing it.
 */
public final class SingleTaskQueue extends LinkedBlockingQueue<Runnable> {
    public SingleTaskQueue() {
        super(1);
    }
}
