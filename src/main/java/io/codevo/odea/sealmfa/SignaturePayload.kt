package io.codevo.odea.sealmfa

import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/** The signed content of a device registration, as the JSON object of its JWS payload. */
internal class SignaturePayload(
    requestId: String,
    timestamp: String,
    appVersion: String,
    sdkVersion: String,
    algorithms: List<String>,
    messageId: String
) : Payload(buildJsonObject {
    put("requestId", requestId)
    put("timestamp", timestamp)
    put("appVersion", appVersion)
    put("sdkVersion", sdkVersion)
    putJsonArray("algorithms") { algorithms.forEach { add(it) } }
    put("messageId", messageId)
})
