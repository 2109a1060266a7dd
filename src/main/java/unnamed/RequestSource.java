package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (UnsupportedStub): only the members they use.
 */
public interface RequestSource {
    int getCount();

    RequestInfo getRequest();

    boolean isEnabled();
}
