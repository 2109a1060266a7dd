/*
 * Carries one label/value pair and writes both strings, nulls included, to a Parcel in that order.
 * DTChallenge writes these inline for each of its items.
 */
package com.dradeno.dokatrust.model

import android.os.Parcel
import android.os.Parcelable

import unnamed.DTChallengeItemCreator

data class DTChallengeItem(
    var label: String? = "",
    var value: String? = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DTChallengeItem> = DTChallengeItemCreator()
    }
}
