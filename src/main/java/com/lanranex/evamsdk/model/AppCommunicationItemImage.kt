package com.lanranex.evamsdk.model

import unnamed.BaseModel
import java.io.Serializable

/**
 * It defaults to an empty string, never null, when unset.
 */
class AppCommunicationItemImage : BaseModel(), Serializable {
    val url: String = ""
}
