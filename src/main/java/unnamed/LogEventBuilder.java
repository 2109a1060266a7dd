package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (FaceOptionsProvider): only the members they use.
 */
public class LogEventBuilder {
    public Object faceOptions;
    public Object modelType;
}
