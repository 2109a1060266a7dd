package unnamed;

/**
 * The Octopus SDK's phone-call monitor, written from its caller (SessionResetter): whether a call
 * started, and the two counts it keeps of calls.
 */
public final class CallStateMonitor {
    public volatile boolean callStarted;
    public final Counters callRecorder = new Counters();
}
