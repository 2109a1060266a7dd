/*
 * Shared lenient Json: null properties are left out, unknown keys are ignored and unusable input
 * values fall back to defaults.
 */
package io.codevo.odea.sealmfa

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

object PrettyPrintJson {
@OptIn(ExperimentalSerializationApi::class)
val prettyJson: Json = Json {
    explicitNulls = false
    ignoreUnknownKeys = true
    coerceInputValues = true
}
}
