/*
 * One button with an id, text, color, optional action and image. The constructor fields default to
 * empty strings or false, while show defaults to false and textColor to null.
 */
package com.lanranex.evamsdk.model

import unnamed.BaseModel
import java.io.Serializable

@kotlinx.serialization.Serializable
class AppCommunicationItemButton(
    val id: String = "",
    val text: String = "",
    val color: String = "",
    val action: AppCommunicationItemAction? = null,
    val imageUrl: String? = "",
    val freeTextQuestionCheckBox: Boolean? = false
) : BaseModel(), Serializable {

    val show: Boolean = false
    val textColor: String? = null

}
