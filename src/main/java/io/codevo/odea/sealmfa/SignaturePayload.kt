package io.codevo.odea.sealmfa

import kotlinx.serialization.Serializable

/** The signed content of a device registration. */
@Serializable
internal class SignaturePayload(
    val requestId: String,
    val timestamp: String,
    val appVersion: String,
    val sdkVersion: String,
    val algorithms: List<String>,
    val messageId: String
) : Payload
