/*
 * Text, text color and background color for one coupon button state, each of them nullable.
 */
package com.lanranex.evamsdk.model

import unnamed.BaseModel
import java.io.Serializable

@kotlinx.serialization.Serializable
data class CouponButtonDetails(
    val text: String?,
    val color: String?,
    val backgroundColor: String?
) : BaseModel(), Serializable
