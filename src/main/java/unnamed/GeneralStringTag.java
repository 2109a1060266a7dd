package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ValueTypeLookup): only the members they use.
 */
public abstract class GeneralStringTag {
    public static UniversalTagType TYPE;
}
