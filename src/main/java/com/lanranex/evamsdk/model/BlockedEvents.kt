/*
 * Holds the name of one blocked event, which is null when absent.
 */
package com.lanranex.evamsdk.model

import unnamed.BaseModel
import java.io.Serializable

@kotlinx.serialization.Serializable
class BlockedEvents : BaseModel(), Serializable {
    val name: String? = null
}
