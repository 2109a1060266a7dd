package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (EncodedObject2, DualFieldSequence, TemplateBuilder, OctetString): only the members they use.
 */
public interface SequenceElementB {
    ASN1Primitive2 delegate();
}
