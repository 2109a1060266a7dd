package unnamed;

import java.util.List;

/**
 * Lost internal of a bundled library, written from its callers: only the members they use.
 */
public abstract class ResultTypes {
    public static class ListResult {
        public ListResult(List<?> p0) {
        }
    }
}
