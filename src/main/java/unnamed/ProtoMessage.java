package unnamed;

/**
 * Lost internal of a bundled library, written from its caller (GeneralUtils): only the members it uses. GeneralUtils.appendDebugString prints an instance's public fields and has/get properties.
 */
public abstract class ProtoMessage {
}
