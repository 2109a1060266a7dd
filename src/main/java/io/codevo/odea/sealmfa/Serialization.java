package io.codevo.odea.sealmfa;

import kotlinx.serialization.json.Json;

/** The JSON format of the SDK's request bodies. */
public final class Serialization {
    private Serialization() {
    }

    public static Json json() {
        return Json.Default;
    }
}
