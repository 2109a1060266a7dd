package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (FaceOptionsProvider): only the members they use.
 */
public interface LogEventFactory {
    LogEvent create();
}
