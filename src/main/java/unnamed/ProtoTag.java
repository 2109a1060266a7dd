package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (EncoderRegistrar): only the members they use.
 */
public abstract class ProtoTag {
}
