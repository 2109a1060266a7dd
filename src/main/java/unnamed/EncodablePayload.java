package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ProtoEncoderConfig3): only the members they use.
 */
public class EncodablePayload {
}
