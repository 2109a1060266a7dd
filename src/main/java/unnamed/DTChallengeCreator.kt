package unnamed

import android.os.Parcel
import android.os.Parcelable
import challenge.ChallengeType
import com.dradeno.dokatrust.model.DTChallenge
import com.dradeno.dokatrust.model.DTChallengeItem

/** Reads a DTChallenge in the order DTChallenge.writeToParcel writes it. */
class DTChallengeCreator : Parcelable.Creator<DTChallenge> {
    override fun createFromParcel(source: Parcel): DTChallenge {
        val id = source.readString()
        val type = if (source.readInt() != 0) ChallengeType.valueOf(source.readString()!!) else null
        val createTime = source.readString()
        val expireTime = source.readString()
        val nonce = source.readLong()
        val isCancelled = if (source.readInt() != 0) source.readInt() != 0 else null
        val isSharable = if (source.readInt() != 0) source.readInt() != 0 else null
        val isSigned = if (source.readInt() != 0) source.readInt() != 0 else null
        val userId = source.readString()
        val title = source.readString()
        val description = source.readString()
        val items = ArrayList<DTChallengeItem>()
        repeat(source.readInt()) {
            if (source.readInt() != 0) items.add(DTChallengeItem.CREATOR.createFromParcel(source))
        }
        return DTChallenge(
            id, type, createTime, expireTime, nonce, isCancelled, isSharable, isSigned, userId, title, description, items,
            source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString()
        )
    }

    override fun newArray(size: Int): Array<DTChallenge?> = arrayOfNulls(size)
}

/** Reads a DTChallengeItem: label, then value. */
class DTChallengeItemCreator : Parcelable.Creator<DTChallengeItem> {
    override fun createFromParcel(source: Parcel) = DTChallengeItem(source.readString(), source.readString())

    override fun newArray(size: Int): Array<DTChallengeItem?> = arrayOfNulls(size)
}
