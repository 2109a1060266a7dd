package unnamed;

/**
 * Lost internal of a bundled library, written from its callers: only the members they use.
 */
public abstract class Block {
    public Block(Block p0) {
    }
}
