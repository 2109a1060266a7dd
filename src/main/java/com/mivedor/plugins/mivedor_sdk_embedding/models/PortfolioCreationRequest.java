/*
 * Carries the fields of a portfolio creation request and serializes them into a snake_case map,
 * with the portfolio data nested as its own map. Callers build it once through the constructor and
 * call toMap to get the payload.
 */
package com.mivedor.plugins.mivedor_sdk_embedding.models;

import java.util.HashMap;

import unnamed.PortfolioData;

public final class PortfolioCreationRequest {
    public final String portfolioId;
    public final Messages.MiveDorModule module;
    public final String currencyCode;
    public final PortfolioData portfolioData;
    public final Double investmentAmount;
    public final String originPortfolioId;
    public final Double autoDepositAmount;

    public PortfolioCreationRequest(String portfolioId, Messages.MiveDorModule module, String currencyCode, PortfolioData portfolioData, Double investmentAmount, String originPortfolioId, Double autoDepositAmount) {
        this.portfolioId = portfolioId;
        this.module = module;
        this.currencyCode = currencyCode;
        this.portfolioData = portfolioData;
        this.investmentAmount = investmentAmount;
        this.originPortfolioId = originPortfolioId;
        this.autoDepositAmount = autoDepositAmount;
    }

    public final HashMap toMap() {
        HashMap map = new HashMap();

        map.put("portfolio_id", portfolioId);
        map.put("module", module.value);
        map.put("currency_code", currencyCode);
        // Builds the nested portfolio_data map by hand from name, colorCode and imageUrl; a null
        // portfolioData throws NullPointerException before any map is returned.
        HashMap portfolioDataMap = new HashMap();
        portfolioDataMap.put("name", portfolioData.name);
        portfolioDataMap.put("color_code", portfolioData.colorCode);
        portfolioDataMap.put("image_url", portfolioData.imageUrl);
        map.put("portfolio_data", portfolioDataMap);
        // Nullable Double and String fields are put as they are, so absent values appear as keys
        // mapped to null rather than being omitted.
        map.put("investment_amount", investmentAmount);
        map.put("origin_portfolio_id", originPortfolioId);
        map.put("auto_deposit_amount", autoDepositAmount);
        return map;
    }
}
