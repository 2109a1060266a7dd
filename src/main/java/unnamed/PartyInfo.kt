package unnamed

/**
 * Extra party information appended to the KDF's other info; Empty adds nothing.
 */
sealed class PartyInfo(val bytes: ByteArray) {
    object Empty : PartyInfo(ByteArray(0))
}
