package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ValueTypeLookup): only the members they use.
 */
public abstract class NullTag {
    public static UniversalTagType TYPE;
}
