package io.codevo.odea.octopus.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.DefaultThreadFactory;
import unnamed.NamedThreadFactory;
import unnamed.RejectionHandler;

public final class ThreadPools {

    public static final ThreadPoolExecutor boundedExecutor;
    public static final ScheduledThreadPoolExecutor scheduledExecutor;
    /**
     * A single thread, so tasks submitted here run one at a time in submission order.
     */
    public static final ExecutorService defaultExecutor = Executors.newSingleThreadExecutor(new DefaultThreadFactory());
    public static final ExecutorService serialExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("OctN", 5));
    public static final ExecutorService inboundExecutor = Executors.newCachedThreadPool(new NamedThreadFactory("OctIN", 5));
    public static final ExecutorService outboundExecutor = Executors.newCachedThreadPool(new NamedThreadFactory("OctIO", 2));

    public static ExecutorService getDefaultExecutor() {
        return defaultExecutor;
    }

    static {
        NamedThreadFactory threadFactory = new NamedThreadFactory("OctMC", 5);
        // With core size 0, every thread ends after 30 idle seconds. At most 10 run at once, and
        // tasks the queue and pool cannot take go to RejectionHandler.
        boundedExecutor = new ThreadPoolExecutor(0, 10, 30,
                TimeUnit.SECONDS, new SingleTaskQueue(), threadFactory);
        boundedExecutor.setRejectedExecutionHandler(new RejectionHandler());
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Sized once, when the class loads, to the processor count at that moment.
        scheduledExecutor = new ScheduledThreadPoolExecutor(availableProcessors, new NamedThreadFactory("OctSc", 5));
    }
}
