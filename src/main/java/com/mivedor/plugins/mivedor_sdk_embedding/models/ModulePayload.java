package com.mivedor.plugins.mivedor_sdk_embedding.models;

import java.util.HashMap;

public final class ModulePayload {
    public final Messages.MiveDorModule module;

    public ModulePayload(Messages.MiveDorModule module) {
        this.module = module;
    }

    public final HashMap toMap() {
        HashMap map = new HashMap();

        // Writes the prefixed form, e.g. "MiveDorModule.SELF", which fromStringValue maps back
        // to SELF.
        map.put("module", module.value);
        return map;
    }
}
