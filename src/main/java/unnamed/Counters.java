package unnamed;

/** Two running counts (CallStateMonitor's calls), written from their caller (SessionResetter). */
public final class Counters {
    public volatile long firstCount;
    public volatile long secondCount;
}
