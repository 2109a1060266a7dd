package unnamed;

/**
 * Lost internal of a bundled Flutter SQLite plug-in, written from its caller (MethodCallRequest): a
 * request from the Dart side, its method, arguments and reply.
 */
public abstract class PluginRequest {
    public abstract <T> T getArgument(String key);

    public abstract String getMethod();

    public abstract boolean hasTransactionId();

    public abstract ResultCallback4 getResultCallback();
}
