/*
 * Defines the module enum whose string values carry the "MiveDorModule." prefix used in serialized
 * payloads.
 */
package com.mivedor.plugins.mivedor_sdk_embedding.models;

public class Messages {
    public enum MiveDorModule {
        ROBO("MiveDorModule.ROBO"),
        SELF("MiveDorModule.SELF");

        final String value;

        MiveDorModule(String value) {
            this.value = value;
        }

        // Falls back to the first module when no value matches
        static public MiveDorModule fromStringValue(String value) {
            for (MiveDorModule module : MiveDorModule.values()) {
                if (module.value.equals(value)) {
                    return module;
                }
            }

            // An unprefixed "SELF" matches nothing and so yields ROBO, as does null.
            return MiveDorModule.values()[0];
        }
    }
}
