package unnamed;

/**
 * Lost internal of a bundled library (the portfolio request's callback type), written from its
 * callers (PortfolioResponseCallback): only the members they use.
 */
public final class PortfolioRequester {
    private PortfolioRequester() {
    }

    public interface Callback extends ResultCallback2 {
    }
}
