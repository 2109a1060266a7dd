/*
 * The coupon code text with its color, background color and size, where the size is held as a
 * string.
 */
package com.lanranex.evamsdk.model

import unnamed.BaseModel
import java.io.Serializable

@kotlinx.serialization.Serializable
data class CouponCode(
    val text: String?,
    val color: String?,
    val backgroundColor: String?,
    val size: String?
) : BaseModel(), Serializable
