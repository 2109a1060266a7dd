/*
 * Holds the button details for the active and inactive states, either of which may be null.
 */
package com.lanranex.evamsdk.model

import unnamed.BaseModel
import java.io.Serializable

@kotlinx.serialization.Serializable
data class CouponButton(
    val active: CouponButtonDetails?,
    val inactive: CouponButtonDetails?
) : BaseModel(), Serializable
