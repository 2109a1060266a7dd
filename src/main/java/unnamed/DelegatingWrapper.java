package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ChannelConfigWrapper, LabelSourceAdapter, StringListWrapper): only the members they use.
 */
public abstract class DelegatingWrapper<T> {
    public final T delegate;

    public DelegatingWrapper(T delegate) {
        this.delegate = delegate;
    }

    public String getLabel(int p0) {
        throw new UnsupportedOperationException();
    }

    public String getString(int p0) {
        throw new UnsupportedOperationException();
    }

    public String resolveLabel(int p0) {
        throw new UnsupportedOperationException();
    }
}
