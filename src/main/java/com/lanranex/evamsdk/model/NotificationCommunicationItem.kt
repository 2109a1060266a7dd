/*
 * Data holder for a notification's content, identifiers, images, buttons and action, with every
 * field defaulting to an empty string, empty list, null or false. Title, message, images, buttons,
 * action and slider flag are private.
 */
package com.lanranex.evamsdk.model

import java.io.Serializable
import unnamed.BaseModel

class NotificationCommunicationItem: BaseModel(), Serializable {
    private val title: String = ""
    private val message: String = ""
    val uuid: String = ""
    val code: String = ""
    val scenario: String = ""
    private val image: String = ""
    private val images: List<AppCommunicationItemImage> = emptyList()
    val actorId: String = ""
    val pushToken: String = ""
    val applicationName: String = ""
    private val buttons: List<AppCommunicationItemButton> = emptyList()
    private val action: AppCommunicationItemAction? = null
    private val sliderSupport: Boolean? = false
}
