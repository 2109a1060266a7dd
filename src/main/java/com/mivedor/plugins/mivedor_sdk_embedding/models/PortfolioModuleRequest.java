/*
 * Pairs a portfolio id with a module and serializes them as a two-key map holding portfolio_id and
 * the prefixed module string.
 */
package com.mivedor.plugins.mivedor_sdk_embedding.models;

import java.util.HashMap;

public final class PortfolioModuleRequest {
    public final String portfolioId;
    public final Messages.MiveDorModule module;

    public PortfolioModuleRequest(String portfolioId, Messages.MiveDorModule module) {
        this.portfolioId = portfolioId;
        this.module = module;
    }

    public final HashMap toMap() {
        HashMap map = new HashMap();

        map.put("portfolio_id", portfolioId);
        map.put("module", module.value);
        return map;
    }
}
