package unnamed;

/**
 * Lost internal of the Octopus SDK (where its log lines go), written from its callers
 * (RemoteLogger): only the members they use.
 */
public interface LogSink {
    boolean isEnabled();

    void log(String message, Throwable error);
}
