/*
 * Holds a smartcard reply as optional data plus two status bytes. The fields are either set
 * directly or split from raw bytes, and the object can be parcelled between Android components.
 */
package io.codevo.odea.tapauth.nfc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * [ResponseAPDU] represents a response apdu from a smartcard.
 */
@Parcelize
@Suppress("ArrayInDataClass")
class ResponseAPDU constructor(@JvmField var data: ByteArray? = null, var sw1: Byte = 0, var sw2: Byte = 0) : Parcelable {

    /**
     * Raw input needs at least two bytes. The last two become sw1 and sw2, any bytes before them
     * become data, and a copy of the whole array is kept for getBytes.
     */
    constructor(rawData: ByteArray) : this() {
        if (rawData.size < 2) {
            throw IllegalArgumentException("unable to parse responses shorter than 2 bytes")
        }
        this.bytes = rawData.copyOf()
        val length = rawData.size
        sw1 = rawData[length - 2]
        sw2 = rawData[length - 1]
        if (rawData.size > 2) {
            data = rawData.copyOf(length - 2)
        }
    }

    /**
     * This is declared outside the primary constructor, so Parcelize leaves it out of the parcel.
     */
    private var bytes: ByteArray? = null

    fun getBytes(): ByteArray {
        // Instances built with the primary constructor have no raw bytes, so this returns an empty
        // array.
        return bytes ?: ByteArray(0)
    }

    fun getStatusWord(): Int {
        // Each byte is masked to unsigned before combining. For example, 90 00 gives 0x9000.
        return (sw1.toInt() and 0xFF shl 8) or (sw2.toInt() and 0xFF)
    }

    /**
     * Equality and the hash compare only the data contents, so replies that differ only in their
     * status bytes are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ResponseAPDU

        if (data != null) {
            if (other.data == null) return false
            if (!data.contentEquals(other.data)) return false
        } else if (other.data != null) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.contentHashCode() ?: 0
    }

    override fun toString(): String {
        return "ResponseAPDU(data=${data.contentToString()}, sw1=$sw1, sw2=$sw2, bytes=${bytes.contentToString()})"
    }

}
