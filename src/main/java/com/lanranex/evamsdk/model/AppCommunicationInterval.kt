/*
 * A numeric range of fromValue to toValue, with both defaulting to 0 when absent.
 */
package com.lanranex.evamsdk.model

import unnamed.BaseModel
import java.io.Serializable

@kotlinx.serialization.Serializable
class AppCommunicationInterval : BaseModel(), Serializable {
    val toValue: Int = 0
    val fromValue: Int = 0
}
