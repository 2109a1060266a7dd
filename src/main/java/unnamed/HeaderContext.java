package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (EntryTable): only the members they use.
 */
public abstract class HeaderContext extends Block {
    public HeaderContext(Block parent) {
        super(parent);
    }
}
