package io.codevo.odea.tapauth.nfc

/**
 * A chip read that failed: the status word the card answered (-1 when the failure was on the
 * phone's side, such as a cryptogram that did not check).
 */
open class CardServiceException(val statusWord: Int) : Exception("card answered status word " + Integer.toHexString(statusWord)) {
    /** A status word as the reader compares it, a signed short (0x6982 and so on). */
    constructor(statusWord: Short) : this(statusWord.toInt() and 0xFFFF)
}
