/*
 * Header text and its color, each null when the payload leaves it out.
 */
package com.lanranex.evamsdk.model

import unnamed.BaseModel
import java.io.Serializable

@kotlinx.serialization.Serializable
class AppCommunicationItemHeader : BaseModel(), Serializable {
    val color: String? = null
    val text: String? = null
}
