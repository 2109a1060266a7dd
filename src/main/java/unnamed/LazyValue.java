package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (LazyEntryIterator, ZoomRecyclerView, FileExistenceCheck2): only the members they use.
 */
public interface LazyValue {
    Object get();
}
