/*
 * Holds an error code, a module and extra data, and flattens them into a map for the caller.
 */
package com.mivedor.plugins.mivedor_sdk_embedding.models;

import java.util.HashMap;
import java.util.Map;

public final class ErrorPayload {
    public final String errorCode;
    public final Messages.MiveDorModule module;
    public final Map<String, Object> data;

    public ErrorPayload(String errorCode, Messages.MiveDorModule module, Map<String, Object> data) {
        this.errorCode = errorCode;
        this.module = module;
        this.data = data;
    }

    public final HashMap toMap() {
        HashMap map = new HashMap();

        map.put("error_code", errorCode);
        // Stores the prefixed module string, e.g. "MiveDorModule.ROBO"; a null module throws
        // NullPointerException here.
        map.put("module", module.value);
        map.put("data", data);
        return map;
    }
}
