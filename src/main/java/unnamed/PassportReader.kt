/*
 * Gathers helpers for reading a passport chip over NFC, plus a few plugin and config hooks. The
 * companion derives key material from MRZ fields (computeKeySeed, then deriveKey), pads data to
 * 8-byte blocks, maps data-group names to file IDs, checks card status words and writes the read
 * result as JSON. Instances answer the implemented interfaces by handing work to other components.
 * The companion methods keep no state between calls; what is shared is the constant arrays and the
 * two prebuilt instances.
 */
package unnamed

import android.util.JsonWriter

import com.google.firebase.components.ComponentContainer

import io.codevo.odea.octopus.internal.OctopusModule
import io.codevo.odea.tapauth.nfc.CardServiceException
import io.codevo.odea.tapauth.nfc.CommandAPDU
import io.codevo.odea.tapauth.nfc.ResponseAPDU
import io.codevo.odea.tapauth.nfc.WrongMrzException

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays

import javax.crypto.spec.SecretKeySpec

import org.spongycastle.util.encoders.Hex

class PassportReader() : Initializer, RangeCopier, PluginFactory, FlagValueSource, ModuleProvider, NameProvider {

    companion object {
        /**
         * Zero-length array that can be handed out wherever an empty Plugin array is needed, since
         * it has no elements to change.
         */
        @JvmField
        val EMPTY_ARRAY = arrayOfNulls<Plugin>(0)
        /**
         * Two distinct instances are created once when the class loads; they are separate objects
         * even though neither holds state.
         */
        @JvmField
        val INSTANCE = PassportReader()
        @JvmField
        val INSTANCE_ALT = PassportReader()

        /**
         * Keeps reading because a single read may return fewer bytes than asked. Returns the
         * number of bytes stored, which is below buffer.size only when the stream ends early; e.g.
         * a 10-byte buffer filled by reads of 4 then 6 returns 10, while a stream that ends after
         * 4 bytes returns 4.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(stream: InputStream, buffer: ByteArray): Int {
            val size = buffer.size
            var len: Int
            var i = 0
            while (i < size) {
                len = stream.read(buffer, i, size - i)
                if (len < 0) {
                    break
                }
                i += len
            }
            return i
        }

        /**
         * Builds a 16-byte key seed: SHA-1 over the document number, birth date and expiry date,
         * each followed by its check digit as one byte, keeping the first 16 of the 20 digest
         * bytes. The field order matters, since any other order gives a different seed.
         */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun computeKeySeed(mrzInfo: MrzInfo): ByteArray {
            val documentNumber = mrzInfo.documentNumber
            // The check digit is narrowed to a single byte with toByte, so only its low 8 bits
            // reach the digest.
            val CHECK_DIGIT1 = byteArrayOf(Hexadecimal.checkDigit(documentNumber).toByte())
            val dateOfBirth = mrzInfo.birthDate
            val CHECK_DIGIT2 = byteArrayOf(Hexadecimal.checkDigit(dateOfBirth).toByte())
            val dateOfExpiry = mrzInfo.expireDate
            val CHECK_DIGIT3 = byteArrayOf(Hexadecimal.checkDigit(dateOfExpiry).toByte())
            val digest = MessageDigest.getInstance("SHA-1")
            val byteArray = documentNumber.toByteArray(TextCharsets.DEFAULT)
            digest.update(byteArray)
            digest.update(CHECK_DIGIT1)
            val byteArray2 = dateOfBirth.toByteArray(TextCharsets.DEFAULT)
            digest.update(byteArray2)
            digest.update(CHECK_DIGIT2)
            val byteArray3 = dateOfExpiry.toByteArray(TextCharsets.DEFAULT)
            digest.update(byteArray3)
            digest.update(CHECK_DIGIT3)
            val digestBytes = digest.digest()
            val keySeed = ByteArray(16)
            System.arraycopy(digestBytes, 0, keySeed, 0, 16)
            return keySeed
        }

        /**
         * Entries line up by index with RESERVED_PARAM_ALIASES, and both arrays hold 14 items; for
         * example, index 1 is first_open_time here and _fot there.
         */
        @JvmField
        val RESERVED_USER_PROPERTIES = arrayOf(
            "firebase_last_notification", "first_open_time", "first_visit_time", "last_deep_link_referrer", "user_id", "first_open_after_install", "lifetime_user_engagement",
            "session_user_engagement", "non_personalized_ads", "ga_session_number", "ga_session_id", "last_gclid", "session_number", "session_id"
        )

        @JvmField
        val RESERVED_PARAM_ALIASES = arrayOf(
            "_ln", "_fot", "_fvt", "_ldl", "_id", "_fi", "_lte", "_se", "_npa", "_sno", "_sid", "_lgclid", "_sno", "_sid"
        )

        @JvmField
        val PRIMARY_KEY = ProtectedValue("rUJobI3notA+0pw/1MFJCRMr6prS", 0)

        @JvmField
        val SECONDARY_KEY = ProtectedValue("h4rYrKcvEhAUGiz//gn5yTnjWlr7", 0)

        /**
         * Writes one JSON object with challengeResponse, caResponse and a dataGroupList array that
         * holds the second component of each entry in passport.files, in list order. The
         * StringWriter needs no closing, and its text is read after endObject.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun toJson(passport: PassportResult): String {
            val strWriter = StringWriter()
            val jsonWriter = JsonWriter(strWriter)
            jsonWriter.beginObject()
            jsonWriter.name("challengeResponse").value(passport.authenticationResponse)
            jsonWriter.name("caResponse").value(passport.caResponse)
            jsonWriter.name("dataGroupList")
            jsonWriter.beginArray()
            passport.files.forEach {
                jsonWriter.value(it.second)
            }
            jsonWriter.endArray()
            jsonWriter.endObject()


            return strWriter.toString()
        }

        /**
         * Hashes secret followed by the four bytes 00 00 00 mode with SHA-1 and builds a
         * triple-DES key from the digest. With mode 1 the last input block is 00 00 00 01, and
         * because mode is cut to one byte, 257 gives the same key as 1.
         */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun deriveKey(secret: ByteArray, mode: Int): SecretKeySpec {
            val transformation = "DESede"
            val digestAlgorithm =
                if (transformation == "DESede" || transformation == "AES-128" || transformation == "AES") {
                    "SHA-1"
                } else if (transformation == "AES-256" || transformation == "AES-192") {
                    "SHA-256"
                } else {
                    throw IllegalArgumentException("Unsupported cipher algorithm or key length \"$transformation\", 128")
                }
            val digest = MessageDigest.getInstance(digestAlgorithm)
            digest.reset()
            digest.update(secret)
            digest.update(byteArrayOf(0, 0, 0, mode.toByte()))
            val digestBytes = digest.digest()
            return if (
                "DESede".equals(transformation, ignoreCase = true)
                || "3DES".equals(transformation, ignoreCase = true)
            ) {
                val keyBytes = ByteArray(24)
                // The first 16 digest bytes form K1 and K2, laid out as K1 K2 K1. Repeating K1 in
                // bytes 16 to 23 makes the 24-byte key act as two-key triple DES.
                System.arraycopy(digestBytes, 0, keyBytes, 0, 8)
                System.arraycopy(digestBytes, 8, keyBytes, 8, 8)
                System.arraycopy(digestBytes, 0, keyBytes, 16, 8)
                SecretKeySpec(keyBytes, "DESede")
            } else if (
                "AES".equals(transformation, ignoreCase = true)
                || "DESede".equals("AES", false)
                ) {
                val keyBytes = ByteArray(16)
                System.arraycopy(digestBytes, 0, keyBytes, 0, 16)
                SecretKeySpec(keyBytes, "DESede")
            } else {
                // no key material; SecretKeySpec rejects the null key
                SecretKeySpec(null, "DESede")
            }
        }

        /**
         * Returns quietly on status 9000 and throws on any other word. It throws WrongMrzException
         * for 6982, 6985 and 6986, and CardServiceException for the rest, including 6A82. The
         * status word is compared as a signed Short, which is why 0x9000 appears as -28672.
         */
        @JvmStatic
        @Throws(CardServiceException::class)
        fun checkResponse(commandAPDU: CommandAPDU, responseAPDU: ResponseAPDU) {
            val responseStatus = responseAPDU.getStatusWord().toShort()
            val sb = StringBuilder()
            sb.append("CAPDU")
            sb.append(" = ")
            sb.append(Hex.toHexString(commandAPDU.apdu.clone()))
            sb.append(", RAPDU")
            sb.append(" = ")
            sb.append(Hex.toHexString(responseAPDU.getBytes()))
            if (responseStatus == (-28672).toShort()) { // 9000
                return
            } else if (responseStatus == (27266).toShort()) { // 6a82
                throw CardServiceException(responseStatus)
            } else if (
                responseStatus == (27010).toShort()
                || responseStatus == (27013).toShort()
                || responseStatus == (27014).toShort())
            {
                // Masking with 0xFFFF turns a Short back into the unsigned status word before it
                // is passed on.
                throw WrongMrzException(responseStatus.toInt() and 0xFFFF)
            } else {
                throw CardServiceException(responseStatus)
            }
        }

        /**
         * Replaces an ExceptionalState with what ResultFailures.create builds from its cause, and
         * passes any other value through unchanged, including null.
         */
        @JvmStatic
        fun unwrapResult(state: Any?): Any? =
           if (state is ExceptionalState) ResultFailures.create(state.cause)
           else state

        /**
         * Returns the eight big-endian bytes that DataOutputStream writes for value, e.g. 258L
         * gives 00 00 00 00 00 00 01 02. Closing a ByteArrayOutputStream keeps its contents, so
         * toByteArray still sees them after the finally block.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun longToBytes(value: Long): ByteArray {
            val byteStream = ByteArrayOutputStream()
            val dataOutputStream: DataOutputStream?
            try {
                dataOutputStream = DataOutputStream(byteStream)
                dataOutputStream.writeLong(value)
            } catch (e: IOException) {
                throw IOException("patladı")
            } finally {
                try {
                    byteStream.close()
                } catch (e2: IOException) {
                    throw IOException("patladı")
                }
            }
            return byteStream.toByteArray()
        }

        /**
         * Maps a file name to its two-byte file ID: SOD is 0x011D, COM is 0x011E and DGn is 0x0100
         * plus n, e.g. DG14 gives 0x010E. Any other name, including lowercase ones, gives 0x0000,
         * so zero marks an unknown name.
         */
        @JvmStatic
        fun tagToFileId(tag: String): Short {
            return when (tag) {
                "SOD" -> (0x011d).toShort()
                "COM" -> (0x011e).toShort()
                "DG1" -> (0x0101).toShort()
                "DG2" -> (0x0102).toShort()
                "DG3" -> (0x0103).toShort()
                "DG4" -> (0x0104).toShort()
                "DG5" -> (0x0105).toShort()
                "DG6" -> (0x0106).toShort()
                "DG7" -> (0x0107).toShort()
                "DG8" -> (0x0108).toShort()
                "DG9" -> (0x0109).toShort()
                "DG10" -> (0x010a).toShort()
                "DG11" -> (0x010b).toShort()
                "DG12" -> (0x010c).toShort()
                "DG13" -> (0x010d).toShort()
                "DG14" -> (0x010e).toShort()
                "DG15" -> (0x010f).toShort()
                "DG16" -> (0x0110).toShort()
                else -> {
                    (0x0000).toShort()
                }
            }
        }

        /**
         * Pads the first length bytes of data by adding 0x80 and then zero bytes up to a multiple
         * of 8. Padding is always added, so 5 bytes become 8 and 8 bytes become 16. data must hold
         * at least length bytes, or the write throws.
         */
        @JvmStatic
        fun padIso9797(length: Int, data: ByteArray?): ByteArray {
            val byteStream = ByteArrayOutputStream()
            byteStream.write(data, 0, length)
            byteStream.write(0x80)
            while (byteStream.toByteArray().size % 8 != 0) {
                byteStream.write(0x00)
            }
            while (byteStream.toByteArray().size < 8) {
                byteStream.write(0x00)
            }
            return byteStream.toByteArray()
        }
    }

    override fun zza(): Any {
        // the list itself is not used
        val flags = FlagRegistry.FLAGS
        return com.google.android.gms.internal.measurement.s0.b.zza().D().toInt()
    }

    /**
     * A new DefaultOctopusModule is created on each read, so callers never share one instance
     * through this property.
     */
    override val module: OctopusModule
        get() = DefaultOctopusModule()

    /**
     * The as cast throws ClassCastException if the config value is not a String.
     */
    override fun getName(): String = RemoteConfigKeys.NAME_KEY.value as String

    override fun createPlugin(container: ComponentContainer): Any {
        // Looks up the PluginKey component in the container and wraps it in a new PluginWrapper on
        // each call.
        return PluginWrapper(container.get(PluginKey::class.java))
    }

    /**
     * Does nothing, so no setup call has to come before the other members are used.
     */
    override fun initialize() {
    }

    /**
     * Returns bytes from start up to, but not including, start + length. If that runs past the
     * end, Arrays.copyOfRange pads with zero bytes: size 4, start 2, length 3 gives bytes 2 and 3
     * and then a 0. A negative length or a start beyond the array throws.
     */
    override fun copyRange(start: Int, length: Int, bytes: ByteArray): ByteArray {
        return Arrays.copyOfRange(bytes, start, start + length)
    }

    /**
     * marker is ignored; this builds the same instance as the primary constructor.
     */
    constructor(marker: Any?) : this()
}
