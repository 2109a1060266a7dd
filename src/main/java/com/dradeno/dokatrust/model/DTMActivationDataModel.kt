/*
 * Plain data holder for device, user and activation identifiers, where only userId is required.
 */
package com.dradeno.dokatrust.model

data class DTMActivationDataModel(
    val deviceId: String? = "",
    val userId: String,
    val activationId: String? = ""
)
