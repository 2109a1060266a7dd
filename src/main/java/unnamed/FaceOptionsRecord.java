package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (FaceOptionsProvider): only the members they use.
 */
public final class FaceOptionsRecord {
    public final ReflectiveAdapter options;

    public FaceOptionsRecord(ReflectiveAdapter options) {
        this.options = options;
    }
}
