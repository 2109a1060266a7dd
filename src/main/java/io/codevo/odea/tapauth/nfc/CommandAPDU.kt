package io.codevo.odea.tapauth.nfc

import java.io.ByteArrayOutputStream

/**
 * A short command APDU (ISO 7816-4): header, then Lc and the data when there is data, then Le when
 * an answer is expected (ne 256 is sent as Le 00).
 */
class CommandAPDU(val cla: Int, val ins: Int, val p1: Int, val p2: Int, val data: ByteArray?, val ne: Int) {

    /** The first nc bytes of data are sent. */
    constructor(cla: Int, ins: Int, p1: Int, p2: Int, data: ByteArray?, nc: Int, ne: Int) :
        this(cla, ins, p1, p2, data?.copyOf(nc), ne)

    /** SELECT with P1 as given (2 an elementary file by its id, 4 an application by its name), no answer data. */
    constructor(p1: Int, id: ByteArray) : this(0x00, 0xA4, p1, 0x0C, id, 0)

    val apdu: ByteArray
        get() {
            val out = ByteArrayOutputStream()
            out.write(cla)
            out.write(ins)
            out.write(p1)
            out.write(p2)
            if (data != null && data.isNotEmpty()) {
                out.write(data.size)
                out.write(data, 0, data.size)
            }
            if (ne > 0) {
                out.write(if (ne >= 256) 0 else ne)
            }
            return out.toByteArray()
        }
}
