/*
 * Body text with its color and background color; each of the three defaults to null.
 */
package com.lanranex.evamsdk.model

import unnamed.BaseModel
import java.io.Serializable

@kotlinx.serialization.Serializable
class AppCommunicationItemText : BaseModel(), Serializable {
    val text: String? = null
    val color: String? = null
    val bgColor: String? = null
}
