/*
 * Question text and its color, both null unless the payload sets them.
 */
package com.lanranex.evamsdk.model

import unnamed.BaseModel
import java.io.Serializable

@kotlinx.serialization.Serializable
class AppCommunicationItemQuestion : BaseModel(), Serializable {
    val text: String? = null
    val color: String? = null
}
