package unnamed;

/**
 * Lost internal of a bundled library (a portfolio request's result), written from its callers
 * (PortfolioResponseCallback, which names it PortfolioData, as the mivedor models' display data is
 * named): only the members they use.
 */
public final class PortfolioResult {
    public final Boolean success;
    public final Double amount;
    public final String currencyCode;
    public final Boolean instant;
    public final Long portfolioVersion;

    public PortfolioResult(Boolean success, Double amount, String currencyCode, Boolean instant, Long portfolioVersion) {
        this.success = success;
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.instant = instant;
        this.portfolioVersion = portfolioVersion;
    }
}
