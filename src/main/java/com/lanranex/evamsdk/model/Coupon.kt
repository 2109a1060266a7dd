/*
 * Groups a coupon's code, button and border; as a data class, its equality compares all three.
 */
package com.lanranex.evamsdk.model

import unnamed.BaseModel
import java.io.Serializable

@kotlinx.serialization.Serializable
data class Coupon(
    val code: CouponCode?,
    val button: CouponButton?,
    val border: CouponBorder?

) : BaseModel(), Serializable
