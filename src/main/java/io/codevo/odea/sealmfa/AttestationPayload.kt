package io.codevo.odea.sealmfa

import kotlinx.serialization.Serializable

/**
 * The attestation JSON of a device key: the SDK version, what is known of the key (its store's
 * tag, certificate chain, hardware backing, user authentication) and of the device.
 */
@Serializable
class AttestationPayload(val version: String, val key: Builder, val device: DeviceDetails) {

    @Serializable
    class Builder {
        var keyTag: String? = null
        var certificates: List<String>? = null
        var insideSecureHardware: Boolean? = null
        var userAuthRequired: Boolean? = null
        var userAuthEnforced: Boolean? = null
    }

    @Serializable
    class DeviceDetails(
        val hasScreenLock: Boolean,
        val osVersion: String?,
        val sdkInt: Int,
        val manufacturer: String?,
        val model: String?,
        val playServicesAvailable: Boolean,
        val playServicesVersion: Int,
        val androidId: String?,
        val imei: String?
    )
}
