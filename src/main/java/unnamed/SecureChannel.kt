package unnamed

import android.nfc.tech.IsoDep
import io.codevo.odea.tapauth.nfc.CardServiceException
import io.codevo.odea.tapauth.nfc.CommandAPDU
import io.codevo.odea.tapauth.nfc.ResponseAPDU
import java.io.ByteArrayOutputStream
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * BAC secure messaging (ICAO 9303 part 11) over one IsoDep connection: each command is wrapped with
 * its data 3DES-encrypted under ksEnc (DO'87'), its Le (DO'97') and a retail MAC under ksMac over the
 * send sequence counter and the command (DO'8E'); each answer is checked the same way and decrypted.
 * The counter goes up once for the command and once for its answer.
 */
class SecureChannel(
    private val cipher: Cipher,
    private val mac: Mac,
    @JvmField var ksEnc: SecretKeySpec?,
    @JvmField var ksMac: SecretKeySpec?,
    @JvmField var ssc: Long,
    private val isoDep: IsoDep
) {
    private val zeroIv = IvParameterSpec(ByteArray(8))

    /** SELECT of an elementary file, checked. */
    fun selectFile(command: CommandAPDU) {
        val response = unwrap(transmit(wrap(command, 0), isoDep).getBytes())
        PassportReader.checkResponse(command, response)
    }

    /** The first 4 bytes of the selected file: its tag and (the start of) its length. */
    fun readFileHeader(): ResponseAPDU = readBinary(4, 0, 0)

    fun send(command: CommandAPDU) = selectFile(command)

    fun receive(): ResponseAPDU = readFileHeader()

    /** READ BINARY of length bytes at offset (p1 high byte, p2 low byte) of the selected file, checked. */
    fun readBinary(length: Int, p1: Byte, p2: Byte): ResponseAPDU {
        val command = CommandAPDU(0x00, 0xB0, p1.toInt() and 0xFF, p2.toInt() and 0xFF, null, length)
        val response = unwrap(transmit(wrap(command, length), isoDep).getBytes())
        PassportReader.checkResponse(command, response)
        return response
    }

    fun wrap(command: CommandAPDU, ne: Int): CommandAPDU {
        ssc++
        val header = byteArrayOf(0x0C, command.ins.toByte(), command.p1.toByte(), command.p2.toByte())
        val body = ByteArrayOutputStream()
        val data = command.data
        if (data != null && data.isNotEmpty()) {
            cipher.init(Cipher.ENCRYPT_MODE, ksEnc, zeroIv)
            val encrypted = cipher.doFinal(PassportReader.padIso9797(data.size, data))
            body.write(0x87)
            writeLength(body, encrypted.size + 1)
            body.write(0x01)
            body.write(encrypted)
        }
        if (ne > 0) {
            body.write(byteArrayOf(0x97.toByte(), 0x01, (if (ne >= 256) 0 else ne).toByte()))
        }
        val macInput = ByteArrayOutputStream()
        macInput.write(PassportReader.padIso9797(header.size, header))
        macInput.write(body.toByteArray())
        body.write(byteArrayOf(0x8E.toByte(), 0x08))
        body.write(checksum(macInput.toByteArray()))
        return CommandAPDU(0x0C, command.ins, command.p1, command.p2, body.toByteArray(), 256)
    }

    fun unwrap(raw: ByteArray): ResponseAPDU {
        ssc++
        if (raw.size < 2) throw CardServiceException(-1)
        val sw1 = raw[raw.size - 2]
        val sw2 = raw[raw.size - 1]
        if (raw.size == 2) return ResponseAPDU(raw)
        val macInput = ByteArrayOutputStream()
        var encrypted: ByteArray? = null
        var status = byteArrayOf(sw1, sw2)
        var checksum: ByteArray? = null
        var i = 0
        while (i < raw.size - 2) {
            val tag = raw[i].toInt() and 0xFF
            var length = raw[i + 1].toInt() and 0xFF
            var start = i + 2
            if (length == 0x81) { length = raw[i + 2].toInt() and 0xFF; start = i + 3 }
            else if (length == 0x82) { length = (raw[i + 2].toInt() and 0xFF shl 8) or (raw[i + 3].toInt() and 0xFF); start = i + 4 }
            val value = raw.copyOfRange(start, start + length)
            when (tag) {
                0x87 -> encrypted = value.copyOfRange(1, value.size)
                0x99 -> status = value
                0x8E -> checksum = value
            }
            if (tag != 0x8E) macInput.write(raw, i, start + length - i)
            i = start + length
        }
        if (checksum == null || !checksum.contentEquals(checksum(macInput.toByteArray()))) {
            throw CardServiceException(-1)
        }
        val out = ByteArrayOutputStream()
        if (encrypted != null) {
            cipher.init(Cipher.DECRYPT_MODE, ksEnc, zeroIv)
            val plain = cipher.doFinal(encrypted)
            var end = plain.size - 1
            while (end > 0 && plain[end].toInt() == 0) end--
            out.write(plain, 0, end)
        }
        out.write(status)
        return ResponseAPDU(out.toByteArray())
    }

    private fun checksum(message: ByteArray): ByteArray {
        val input = ByteArrayOutputStream()
        input.write(PassportReader.longToBytes(ssc))
        input.write(message)
        val bytes = input.toByteArray()
        mac.init(ksMac)
        return mac.doFinal(PassportReader.padIso9797(bytes.size, bytes)).copyOf(8)
    }

    private fun writeLength(out: ByteArrayOutputStream, length: Int) {
        if (length > 0x7F) out.write(0x81)
        out.write(length)
    }
}
