/*
 * Holds a challenge's identifiers, timing, state flags, display labels and a list of label/value
 * items, and writes them into an Android Parcel. writeToParcel writes every field in declaration
 * order. Nullable enum and Boolean fields get a leading presence int. Items go out as a count
 * followed by each item's own parcel data. The companion CREATOR, built by DTChallengeCreator,
 * must read the fields back in exactly this order.
 */
package com.dradeno.dokatrust.model

import android.os.Parcel
import android.os.Parcelable

import challenge.ChallengeType
import unnamed.DTChallengeCreator

data class DTChallenge(
    var id: String? = "",
    var type: ChallengeType? = ChallengeType.UNSPECIFIED,
    var createTime: String? = null,
    var expireTime: String? = null,
    var nonce: Long,
    var isCancelled: Boolean? = false,
    var isSharable: Boolean? = false,
    var isSigned: Boolean? = false,
    var userId: String? = "",
    var title: String? = "",
    var description: String? = "",
    var items: List<DTChallengeItem> = arrayListOf(),
    var cancelButtonLabel: String? = "",
    var countdownLabel: String? = "",
    var countdownFinishLabel: String? = "",
    var signButtonLabel: String? = "",
    var countdownAccessibilityLabel: String? = "",
    var countdownAccessibilityValueLabel: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The enum goes across by name behind a flag of 1, and null becomes a lone 0, so the
        // reader can tell the two cases apart without a sentinel name.
        type?.let {
            out.writeInt(1)
            out.writeString(it.name)
        } ?: out.writeInt(0)
        out.writeString(createTime)
        out.writeString(expireTime)
        out.writeLong(nonce)
        // Each nullable Boolean takes one or two ints: true writes 1 then 1, false writes 1 then
        // 0, and null writes just 0.
        isCancelled?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
        isSharable?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
        isSigned?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)
        out.writeString(userId)
        out.writeString(title)
        out.writeString(description)
        // The count comes first so the reader knows how many item entries follow, and an empty
        // list writes only 0.
        out.writeInt(items.size)
        items.forEach {
            it?.let {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            } ?: out.writeInt(0)
        }
        out.writeString(cancelButtonLabel)
        out.writeString(countdownLabel)
        out.writeString(countdownFinishLabel)
        out.writeString(signButtonLabel)
        out.writeString(countdownAccessibilityLabel)
        out.writeString(countdownAccessibilityValueLabel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DTChallenge> = DTChallengeCreator()
    }
}
