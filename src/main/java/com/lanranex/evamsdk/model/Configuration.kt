/*
 * Settings block: offlineQueueSize defaults to 0, stopAllEvents to false and id to null.
 */
package com.lanranex.evamsdk.model

import unnamed.BaseModel
import java.io.Serializable

@kotlinx.serialization.Serializable
class Configuration : BaseModel(), Serializable {
    private val id: String? = null
    val offlineQueueSize: Int = 0
    val stopAllEvents: Boolean = false
}
