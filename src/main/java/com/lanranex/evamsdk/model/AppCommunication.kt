/*
 * Holds the in-app items, the configuration and the blocked event names; each field is null when
 * the payload omits it.
 */
package com.lanranex.evamsdk.model

import unnamed.BaseModel
import java.io.Serializable

@kotlinx.serialization.Serializable
class AppCommunication : BaseModel(), Serializable {
    val model: List<AppCommunicationItem>? = null
    val configuration: Configuration? = null
    val blockedEvents: List<BlockedEvents>? = null
}
