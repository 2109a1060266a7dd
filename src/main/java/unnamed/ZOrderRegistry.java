package unnamed;

/**
 * Lost internal of a bundled library, written from its callers: only the members they use.
 */
public interface ZOrderRegistry {
    public static interface ZOrderAccessor {
    }
}
