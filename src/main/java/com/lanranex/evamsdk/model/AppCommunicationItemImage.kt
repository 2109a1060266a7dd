/*
 * One image URL, which is an empty string when absent.
 */
package com.lanranex.evamsdk.model

import unnamed.BaseModel
import java.io.Serializable

@kotlinx.serialization.Serializable
class AppCommunicationItemImage : BaseModel(), Serializable {
    val url: String = ""
}
