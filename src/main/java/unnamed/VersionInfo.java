package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (SignedStructure): only the members they use.
 */
public abstract class VersionInfo implements SequenceElementB {
    public static VersionInfo getInstance(Object obj) {
        if (obj == null || obj instanceof VersionInfo) {
            return (VersionInfo) obj;
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }
}
