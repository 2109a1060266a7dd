package io.codevo.odea.sealmfa

import kotlinx.serialization.json.JsonObject

/** A JWE payload: a JSON object. */
typealias InfoHash = JsonObject
