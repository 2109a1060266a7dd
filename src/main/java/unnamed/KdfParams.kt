package unnamed

/**
 * The input of the Concat KDF besides the shared secret: the other info, and the key length in
 * bits.
 */
sealed class KdfParams {
    class Concat(val otherKey: ByteArray, val keyReqLen: Int, val partyInfo: PartyInfo) : KdfParams()
}
