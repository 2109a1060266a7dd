package unnamed;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The Octopus collectors' scheduler thread and application context: posted and periodic tasks
 * run on one shared scheduler thread.
 */
public final class Clock {
    public static Context context;
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private Clock() {
    }

    public static void post(Runnable task) {
        scheduler.execute(task);
    }

    public static ScheduledFuture scheduleAtFixedRate(Runnable task, long initialDelay, long period, TimeUnit unit) {
        return scheduler.scheduleAtFixedRate(task, initialDelay, period, unit);
    }

    /** Repeats the task with the given delay between the end of one run and the start of the next. */
    public static ScheduledFuture scheduleRepeating(Runnable task, long initialDelay, long delay, TimeUnit unit) {
        return scheduler.scheduleWithFixedDelay(task, initialDelay, delay, unit);
    }

    // Hidden constants of the Octopus SDK: markers, handed back undecoded.
    public static final HiddenValue<String> absentLabel = new HiddenValue<>("$Clock.absentLabel$");
    public static final HiddenValue<String> missingLabel = new HiddenValue<>("$Clock.missingLabel$");
    public static final HiddenValue<String> newSimLabel = new HiddenValue<>("$Clock.newSimLabel$");
    public static final HiddenValue<String> ownerLabel = new HiddenValue<>("$Clock.ownerLabel$");
    public static final HiddenValue<String> prefFlagKey = new HiddenValue<>("$Clock.prefFlagKey$");
    public static final HiddenValue<String> removedLabel = new HiddenValue<>("$Clock.removedLabel$");
    public static final HiddenValue<String> serialKey = new HiddenValue<>("$Clock.serialKey$");
    public static final HiddenValue<String> simKeyAlias = new HiddenValue<>("$Clock.simKeyAlias$");
    public static final HiddenValue<String> staleLabel = new HiddenValue<>("$Clock.staleLabel$");
}
