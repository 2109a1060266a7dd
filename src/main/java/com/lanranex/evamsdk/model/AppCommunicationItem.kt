/*
 * Describes one in-app item: its header, texts, buttons, images, action and coupon, plus limits
 * such as maxShowCount and expireDate and the settings for selection, interval, score and
 * free-text questions. Numeric fields default to 0 and all other fields to null, so readers must
 * handle missing parts.
 */
package com.lanranex.evamsdk.model

import com.lanranex.evamsdk.EvamInAppType
import unnamed.BaseModel
import java.io.Serializable

@kotlinx.serialization.Serializable
class AppCommunicationItem : BaseModel(), Serializable {
    val header: AppCommunicationItemHeader? = null
    val question: AppCommunicationItemQuestion? = null
    val text: AppCommunicationItemText? = null
    val buttons: List<AppCommunicationItemButton>? = null
    val action: AppCommunicationItemAction? = null
    val type: EvamInAppType? = null
    val name: String? = null
    val expireDate: Long = 0L
    val image: String? = null
    val images: List<AppCommunicationItemImage>? = null
    val maxShowCount: Int = 0
    val businessCategory: String? = null
    val code: String? = null
    val selection: AppCommunicationSelection? = null
    val interval: AppCommunicationInterval? = null
    /**
     * choices, emojiList and submitButton reuse the button type, so each entry carries its own id,
     * text, color and optional action.
     */
    val choices: List<AppCommunicationItemButton>? = null
    val minScore: Int? = null
    val maxScore: Int? = null
    val selectionCheckBox: Boolean? = null
    val intervalCheckBox: Boolean? = null
    val defaultFreeTextCheckBox: Boolean? = null
    val triggeringEventName: String? = null
    val defaultFreeText: AppCommunicationItemFreeText? = null
    val emojiList: List<AppCommunicationItemButton>? = null
    val bgColor: String? = null
    val sliderSupport: Boolean? = null
    val applicationName: String? = null
    val uuid: String? = null
    val scenario: String? = null
    val coupon: Coupon? = null
    val submitButton: AppCommunicationItemButton? = null

}
