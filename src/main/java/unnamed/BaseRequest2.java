package unnamed;

/**
 * Lost internal of a bundled library, written from its callers: only the members they use.
 */
public abstract class BaseRequest2 {
    public BaseRequest2(Object p0) {
    }
}
