/*
 * Describes a recurring investment plan for a portfolio and serializes it into a snake_case map,
 * with the portfolio data nested as its own map in the same layout PortfolioCreationRequest
 * produces for that key.
 */
package com.mivedor.plugins.mivedor_sdk_embedding.models;

import java.util.HashMap;

import unnamed.PortfolioData;

public final class RecurringPlanRequest {
    public final String portfolioId;
    public final Messages.MiveDorModule module;
    public final String currencyCode;
    public final Boolean recurring;
    public final PortfolioData portfolioData;
    public final Double amount;

    public RecurringPlanRequest(String portfolioId, Messages.MiveDorModule module, String currencyCode, Boolean recurring, PortfolioData portfolioData, Double amount) {
        this.portfolioId = portfolioId;
        this.module = module;
        this.currencyCode = currencyCode;
        this.recurring = recurring;
        this.portfolioData = portfolioData;
        this.amount = amount;
    }

    public final HashMap toMap() {
        HashMap map = new HashMap();

        map.put("portfolio_id", portfolioId);
        map.put("module", module.value);
        map.put("currency_code", currencyCode);
        // The Boolean is stored boxed, so a null recurring flag reaches the map as null rather
        // than false.
        map.put("recurring", recurring);
        // A null portfolioData throws NullPointerException here, after the first four keys are
        // already written.
        HashMap portfolioDataMap = new HashMap();
        portfolioDataMap.put("name", portfolioData.name);
        portfolioDataMap.put("color_code", portfolioData.colorCode);
        portfolioDataMap.put("image_url", portfolioData.imageUrl);
        map.put("portfolio_data", portfolioDataMap);
        map.put("amount", amount);
        return map;
    }
}
