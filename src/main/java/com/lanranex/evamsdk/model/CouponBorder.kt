package com.lanranex.evamsdk.model

import unnamed.BaseModel
import java.io.Serializable

/**
 * The thickness is a non-null Int. Only the colour may be null.
 */
data class CouponBorder(
    val color: String?,
    val thickness: Int
) : BaseModel(), Serializable
