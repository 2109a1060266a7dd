package unnamed;

/**
 * Lost internal of a bundled library (a result callback), written from its callers
 * (BooleanCallbackAdapter, PortfolioResponseCallback): only the members they use.
 */
public interface ResultCallback2<T> {
    void onSuccess(T result);

    void onFailure(Exception error);
}
