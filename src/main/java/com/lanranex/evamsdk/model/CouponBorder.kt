/*
 * A border color, which may be null, and an integer thickness.
 */
package com.lanranex.evamsdk.model

import unnamed.BaseModel
import java.io.Serializable

@kotlinx.serialization.Serializable
data class CouponBorder(
    val color: String?,
    val thickness: Int
) : BaseModel(), Serializable
