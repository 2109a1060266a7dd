package com.lanranex.evamsdk.model

import unnamed.BaseModel
import java.io.Serializable

/**
 * Every list and section is nullable and defaults to null when absent.
 */
class AppCommunication : BaseModel(), Serializable {
    val model: List<AppCommunicationItem>? = null
    val configuration: Configuration? = null
    val blockedEvents: List<BlockedEvents>? = null
}
