/*
 * Question text and its text color for a free-text entry; both default to null.
 */
package com.lanranex.evamsdk.model

import unnamed.BaseModel
import java.io.Serializable

@kotlinx.serialization.Serializable
class AppCommunicationItemFreeText : BaseModel(), Serializable {
    val questionText: String? = null
    val textColor: String? = null
}
