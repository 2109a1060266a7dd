package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ValueTypeLookup): only the members they use.
 */
public abstract class GraphicStringTag {
    public static UniversalTagType TYPE;
}
