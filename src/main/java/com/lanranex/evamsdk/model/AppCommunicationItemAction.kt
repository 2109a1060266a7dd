/*
 * Both link and type are required, since neither has a default value to fall back on.
 */
package com.lanranex.evamsdk.model

import unnamed.BaseModel
import java.io.Serializable

@kotlinx.serialization.Serializable
class AppCommunicationItemAction(
    val link: String,
    val type: String
) : BaseModel(), Serializable
