/*
 * Gathers stateless helpers in a companion object: device checks, RSA signature checking and
 * payload decoding, arithmetic modulo a 192-bit prime, small binary-header readers, Kotlin
 * built-in type mapping and a blocking dialog. Each device check takes an XML rules document and
 * pulls its entries with queryXmlTexts or queryXmlMap at a fixed /RootDetection/Android path. It
 * returns true at the first entry that matches the device, and false when none match or the list
 * is empty. verifySignature and decodePayload read the same string layout, a 256-character prefix
 * followed by encoded data, and each builds its key by joining four companion byte arrays with
 * concat. The field routines work on six little-endian 32-bit words; multiply, square and
 * squareRepeated form a 12-word product and hand it to reduce, which with reduce32, subtract and
 * addPrimeComplement keeps results below fieldPrime.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.util.Pair

import androidx.appcompat.app.AlertDialog

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.StringReader
import java.math.BigInteger
import java.util.ArrayList
import java.util.HashMap

import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathExpressionException
import javax.xml.xpath.XPathFactory

import com.google.firebase.components.ComponentContainer

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1Primitive
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.DERNull
import org.bouncycastle.asn1.DEROctetString
import org.bouncycastle.asn1.anssi.ANSSINamedCurves
import org.bouncycastle.asn1.cryptopro.ECGOST3410NamedCurves
import org.bouncycastle.asn1.gm.GMNamedCurves
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers
import org.bouncycastle.asn1.oiw.ElGamalParameter
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers
import org.bouncycastle.asn1.pkcs.DHParameter
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers
import org.bouncycastle.asn1.pkcs.RSAPublicKey
import org.bouncycastle.asn1.sec.SECNamedCurves
import org.bouncycastle.asn1.teletrust.TeleTrusTNamedCurves
import org.bouncycastle.asn1.x509.AlgorithmIdentifier
import org.bouncycastle.asn1.x509.DSAParameter
import org.bouncycastle.asn1.x509.DigestInfo
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.asn1.x509.X509ObjectIdentifiers
import org.bouncycastle.asn1.x9.DHPublicKey
import org.bouncycastle.asn1.x9.DomainParameters
import org.bouncycastle.asn1.x9.X962NamedCurves
import org.bouncycastle.asn1.x9.X962Parameters
import org.bouncycastle.asn1.x9.X9ECParameters
import org.bouncycastle.asn1.x9.X9ECPoint
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.encodings.PKCS1Encoding
import org.bouncycastle.crypto.engines.RSABlindedEngine
import org.bouncycastle.crypto.params.AsymmetricKeyParameter
import org.bouncycastle.crypto.params.DHParameters
import org.bouncycastle.crypto.params.DHPublicKeyParameters
import org.bouncycastle.crypto.params.DSAParameters
import org.bouncycastle.crypto.params.DSAPublicKeyParameters
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.params.ElGamalParameters
import org.bouncycastle.crypto.params.ElGamalPublicKeyParameters
import org.bouncycastle.crypto.params.ParametersWithRandom
import org.bouncycastle.crypto.params.RSAKeyParameters
import org.bouncycastle.math.raw.Nat
import org.bouncycastle.math.raw.Nat192
import org.bouncycastle.util.Arrays

import org.w3c.dom.Element
import org.w3c.dom.NodeList
import org.xml.sax.InputSource
import org.xml.sax.SAXException

/**
 * The class holds no instance state, so every RootDetector instance, including the three kept in
 * the companion, behaves the same. create hands out a new DefaultComponent on each call.
 */
class RootDetector : ComponentRegistrarInternal, ContainerFactory {

    /**
     * Returns its argument cast to ByteArray?; a null passes through and any other type throws
     * ClassCastException.
     */
    override fun apply(o: Any?): Any? = o as ByteArray?

    override fun create(container: ComponentContainer): Any = DefaultComponent()

    companion object {
        // Hidden constants of the Octopus checks: markers, handed back undecoded.
        @JvmField
        val permissionsKey = HiddenValue("\$RootDetector.permissionsKey\$")

        @JvmField
        val packageListId = HiddenValue("\$RootDetector.packageListId\$")

        @JvmField
        val rootCheckId = HiddenValue("\$RootDetector.rootCheckId\$")

        @JvmField
        val encodedKeyF = HiddenValue("\$RootDetector.encodedKeyF\$")

        @JvmField
        val instance = RootDetector()

        // Placeholder key material, split into four parts.
        @JvmField
        val publicKeyPartA = ByteArray(40)

        @JvmField
        val publicKeyPartB = ByteArray(40)

        @JvmField
        val publicKeyPartC = ByteArray(40)

        // The four parts total 40 + 40 + 40 + 42 = 162 bytes; verifySignature joins them in A, B,
        // C, D order and parses the result as one DER SubjectPublicKeyInfo.
        @JvmField
        val publicKeyPartD = ByteArray(42)

        // Placeholder key material, split into four parts.
        @JvmField
        val keyPartA = ByteArray(8)

        @JvmField
        val keyPartB = ByteArray(8)

        @JvmField
        val keyPartC = ByteArray(8)

        // The four 8-byte parts are joined in A, B, C, D order into the 32-byte key that
        // decodePayload passes on.
        @JvmField
        val keyPartD = ByteArray(8)

        @JvmField
        val noOwner = NamedSymbol("NO_OWNER", 4)

        // Little-endian 32-bit words of the 192-bit field prime.
        @JvmField
        val fieldPrime = intArrayOf(-1, -1, -2, -1, -1, -1)

        // The words of fieldPrime, -1, -1, -2, -1, -1, -1, read as 2^192 - 2^64 - 1, so 2^192 is
        // congruent to 2^64 + 1; reduce, reduce32 and addPrimeComplement all rely on that
        // identity. This array has twelve words, the width of the products that reduce takes.
        @JvmField
        val primeExtended = intArrayOf(1, 0, 2, 0, 1, 0, -2, -1, -3, -1, -1, -1)

        @JvmField
        val primeExtendedInverse = intArrayOf(-1, -1, -3, -1, -2, -1, 1, 0, 2)

        @JvmField
        val secondaryInstance = RootDetector()

        @JvmField
        val tertiaryInstance = RootDetector()

        @JvmField
        val encodedValueA = ProtectedValue("YDGjyECUaXTzoVO6MYvMh/oRLmZD5VCfNQ==", 0)

        @JvmField
        val encodedValueB = ProtectedValue("YEv9C0DuN7fz2xJyOfufW/ZpV7VKsx5DJI5Law==", 0)

        @JvmField
        val encodedValueC = ProtectedValue("QKhlTWANr/HTOJEeOStEOvzBkrs/", 0)

        @JvmField
        val encodedValueD = ProtectedValue("pgnW2oasHGY1mSKJ34r3rRpgISza", 0)

        @JvmField
        val encodedValueE = ProtectedValue("IjUXVAKQ3eixpeMHW7Y2I55c4KJf", 0)

        @JvmField
        val encodedValueF = ProtectedValue("fSUX1V2A3WnuteOGBKY2osFM4CMH", 0)

        @JvmField
        val encodedValueG = ProtectedValue("Ou6ZvxpLUwOpfm3sQ224yIaHbklB", 0)

        @JvmField
        val encodedValueH = ProtectedValue("qLt4bIgestA7K4w/0ThZCRbSj5rQ", 0)

        @JvmField
        val encodedValueI = ProtectedValue("1IFdKvQkl5ZHEaZUhjoyaw==", 0)

        @JvmField
        val encodedValueJ = ProtectedValue("TJyVDGw5X7DfDGB/GSz6Q8aoErZ2Sw==", 0)

        // Adds 2^192 - p to the value, used after a carry out of the top word.
        @JvmStatic
        fun addPrimeComplement(z: IntArray) {
            // For this prime, 2^192 - p is 2^64 + 1, so the routine adds 1 at word 0 and 1 at word
            // 2, and the wrap modulo 2^192 turns this into subtracting p. Example: z = p becomes
            // 2^192, which wraps to 0.
            val sum0 = (z[0].toLong() and 0xffffffffL) + 1L
            z[0] = sum0.toInt()
            // sum0 fits in 33 bits, so the shift yields a carry of 0 or 1, and word 1 changes only
            // when the +1 wrapped word 0.
            var carry = sum0 shr 32
            if (carry != 0L) {
                val sum1 = carry + (z[1].toLong() and 0xffffffffL)
                z[1] = sum1.toInt()
                carry = sum1 shr 32
            }
            // Word 2 takes the +1 for the 2^64 term plus any carry rippled up from words 0 and 1.
            val sum2 = (0xffffffffL and z[2].toLong()) + 1L + carry
            z[2] = sum2.toInt()
            if ((sum2 shr 32) != 0L) {
                // Nat.incAt carries on through words 3 to 5; its carry out of word 5 is dropped,
                // which is the wrap modulo 2^192.
                Nat.incAt(6, z, 3)
            }
        }

        @JvmStatic
        @Throws(
            XPathExpressionException::class,
            ParserConfigurationException::class,
            SAXException::class,
            IOException::class
        )
        // The XML is parsed first, so a malformed document throws one of the declared exceptions
        // before any package is read. getInstalledApplications(0) asks for no extra metadata.
        fun hasInstalledRootApp(context: Context, xml: String): Boolean {
            val keys = queryXmlTexts(
                xml,
                "/RootDetection/Android/applications/name"
            )
            val installedApplications = context
                .packageManager
                .getInstalledApplications(0)

            val q = installedApplications

            // Nested scan: for each installed package, every listed name is compared for an exact,
            // case-sensitive packageName match. The first hit ends the search, and an empty list
            // of names gives false.
            var sum = 0
            while (sum < q.size) {
                val load = q[sum]
                var sum2 = 0
                while (sum2 < keys.size) {
                    if (load.packageName == keys[sum2]) {
                        return true
                    }
                    sum2++
                }
                sum++
            }

            return false
        }

        // Verifies the RSA signature in the first 256 characters over the data that follows.
        @JvmStatic
        @Throws(IOException::class)
        fun verifySignature(input: String): Boolean {
            // An input shorter than 256 characters makes substring throw
            // StringIndexOutOfBoundsException before any key work. An input of exactly 256 leaves
            // an empty message.
            val message = CryptoUtil.decode(input.substring(256))
            var valid = false
            // The decoded prefix is the block that the RSA engine processes below.
            val signature = CryptoUtil.decode(input.substring(0, 256))
            val keyParts = ArrayList<ByteArray>()
            keyParts.add(publicKeyPartA)
            keyParts.add(publicKeyPartB)
            keyParts.add(publicKeyPartC)
            keyParts.add(publicKeyPartD)
            // ASN1Primitive.fromByteArray parses the 162 joined bytes as one DER object; malformed
            // bytes make it throw.
            val primitive = ASN1Primitive.fromByteArray(concat(keyParts))
            val primitiveValue: Any? = primitive
            var checkedParams: AsymmetricKeyParameter? = null
            // The primitive is wrapped as a SubjectPublicKeyInfo sequence; a null here leaves
            // keyInfo null, and the !! below throws NullPointerException.
            val keyInfo: SubjectPublicKeyInfo? = if (primitiveValue is SubjectPublicKeyInfo) {
                primitiveValue
            } else if (primitive != null) {
                SubjectPublicKeyInfo(ASN1Sequence.getInstance(primitive))
            } else {
                null
            }
            // The algorithm OID picks which kind of public-key parameters to build. The chain
            // covers RSA, two Diffie-Hellman forms, ElGamal, DSA and EC, and any other OID throws
            // RuntimeException.
            val algorithmId = keyInfo!!.algorithm
            val algorithm = algorithmId.algorithm
            val keyParams: AsymmetricKeyParameter
            if (algorithm == PKCSObjectIdentifiers.rsaEncryption || algorithm == X509ObjectIdentifiers.id_ea_rsa) {
                val publicKeyObject = keyInfo.parsePublicKey()
                val publicKeyValue: Any? = publicKeyObject
                val rsaKey: RSAPublicKey? = if (publicKeyValue is RSAPublicKey) {
                    publicKeyValue
                } else if (publicKeyObject != null) {
                    RSAPublicKey.getInstance(ASN1Sequence.getInstance(publicKeyObject))
                } else {
                    null
                }
                // The RSA branch keeps the modulus and public exponent; false marks the parameters
                // as public, which the isPrivate check further down reads.
                keyParams = RSAKeyParameters(false, rsaKey!!.modulus, rsaKey.publicExponent)
            } else {
                // The non-RSA branches read the optional parameters field of the algorithm
                // identifier; every branch except DSA throws NullPointerException through !! when
                // that field is absent.
                val parameters = algorithmId.parameters
                if (algorithm == X9ObjectIdentifiers.dhpublicnumber) {
                    val publicKeyObject = keyInfo.parsePublicKey()
                    val publicKeyValue: Any? = publicKeyObject
                    val dhPublicKey: DHPublicKey? =
                        if (publicKeyObject != null && publicKeyValue !is DHPublicKey) {
                            // A parsed key that is neither a DHPublicKey nor an ASN1Integer is
                            // rejected, with its class name in the message.
                            if (publicKeyObject !is ASN1Integer) {
                                throw IllegalArgumentException(
                                    "Invalid DHPublicKey: " + publicKeyObject.javaClass.name
                                )
                            }
                            DHPublicKey.getInstance(publicKeyObject)
                        } else {
                            publicKeyValue as DHPublicKey?
                        }
                    val y = dhPublicKey!!.y
                    val domainParams: DomainParameters? = if (parameters is DomainParameters) {
                        parameters
                    } else if (parameters != null) {
                        DomainParameters.getInstance(ASN1Sequence.getInstance(parameters))
                    } else {
                        null
                    }
                    val prime = domainParams!!.p
                    val generator = domainParams.g
                    val subgroupOrder = domainParams.q
                    if (domainParams.j != null) {
                        domainParams.j
                    }
                    val validation = domainParams.validationParams
                    if (validation != null) {
                        validation.seed
                        validation.pgenCounter.toInt()
                    }
                    // X9.42 keys carry p, g and q; 160 and 0 fill the minimum-length and
                    // private-value-length slots of DHParameters.
                    keyParams = DHPublicKeyParameters(y, DHParameters(prime, generator, subgroupOrder, 160, 0))
                } else if (algorithm == PKCSObjectIdentifiers.dhKeyAgreement) {
                    val dhParameter: DHParameter? = if (parameters is DHParameter) {
                        parameters
                    } else if (parameters != null) {
                        DHParameter.getInstance(ASN1Sequence.getInstance(parameters))
                    } else {
                        null
                    }
                    val publicValue = keyInfo.parsePublicKey() as ASN1Integer
                    val privateValueLength = dhParameter!!.l
                    val lengthValue: BigInteger? = privateValueLength
                    // An absent private-value length becomes 0.
                    val lengthBits = lengthValue?.toInt() ?: 0
                    val prime = dhParameter.p
                    val base = dhParameter.g
                    // Example: l = 0 or l = 1024 gives 160, while l = 128 gives 128, so the
                    // minimum never exceeds a nonzero stated length.
                    val orderBits = if (lengthBits == 0 || lengthBits >= 160) 160 else lengthBits
                    keyParams = DHPublicKeyParameters(
                        publicValue.value,
                        DHParameters(prime, base, null, orderBits, lengthBits)
                    )
                } else if (algorithm == OIWObjectIdentifiers.elGamalAlgorithm) {
                    val elGamalParams: ElGamalParameter? = if (parameters is ElGamalParameter) {
                        parameters
                    } else if (parameters != null) {
                        ElGamalParameter.getInstance(ASN1Sequence.getInstance(parameters))
                    } else {
                        null
                    }
                    // The key bits must decode to an ASN1Integer; any other object throws
                    // ClassCastException.
                    val y = (keyInfo.parsePublicKey() as ASN1Integer).value
                    val prime = elGamalParams!!.p
                    val base = elGamalParams.g
                    keyParams = ElGamalPublicKeyParameters(y, ElGamalParameters(prime, base))
                } else if (algorithm == X9ObjectIdentifiers.id_dsa || algorithm == OIWObjectIdentifiers.dsaWithSHA1) {
                    val publicValue = keyInfo.parsePublicKey() as ASN1Integer
                    val dsaParams: DSAParameters?
                    if (parameters != null) {
                        val paramsPrimitive = parameters.toASN1Primitive()
                        val paramsValue: Any? = paramsPrimitive
                        val spec: DSAParameter? = if (paramsValue is DSAParameter) {
                            paramsValue
                        } else if (paramsPrimitive != null) {
                            DSAParameter.getInstance(ASN1Sequence.getInstance(paramsPrimitive))
                        } else {
                            null
                        }
                        val p = spec!!.p
                        val q = spec.q
                        val g = spec.g
                        dsaParams = DSAParameters(p, q, g)
                    } else {
                        dsaParams = null
                    }
                    keyParams = DSAPublicKeyParameters(publicValue.value, dsaParams)
                } else if (algorithm == X9ObjectIdentifiers.id_ecPublicKey) {
                    // The parameters may already be X962Parameters, an ASN1Primitive or raw bytes;
                    // anything else throws IllegalArgumentException. Bytes that fail to parse are
                    // rethrown with the cause's message appended.
                    val curveChoice: X962Parameters? = if (parameters != null && parameters !is X962Parameters) {
                        val rawParameters: Any = parameters
                        if (rawParameters is ASN1Primitive) {
                            X962Parameters.getInstance(rawParameters)
                        } else {
                            if (rawParameters !is ByteArray) {
                                throw IllegalArgumentException("unknown object in getInstance()")
                            }
                            try {
                                X962Parameters.getInstance(ASN1Primitive.fromByteArray(rawParameters))
                            } catch (e: Exception) {
                                throw IllegalArgumentException(
                                    StringUtil.appendMessage(e, StringBuilder("unable to parse encoded data: "))
                                )
                            }
                        }
                    } else {
                        parameters as X962Parameters?
                    }
                    val curveParameters = curveChoice!!.parameters
                    val ecParams: X9ECParameters?
                    if (curveParameters is ASN1ObjectIdentifier) {
                        // Named curve: look it up in each curve table in turn.
                        var found = X962NamedCurves.getByOID(curveParameters)
                        if (found == null) {
                            found = SECNamedCurves.getByOID(curveParameters)
                            if (found == null) {
                                found = TeleTrusTNamedCurves.getByOID(curveParameters)
                            }
                            if (found == null) {
                                found = ANSSINamedCurves.getByOID(curveParameters)
                            }
                            if (found == null) {
                                found = ECGOST3410NamedCurves.getByOIDX9(curveParameters)
                            }
                            if (found == null) {
                                found = GMNamedCurves.getByOID(curveParameters)
                            }
                        }
                        // The first table that knows the OID wins, checked in the fixed order
                        // above. If none knows it, found stays null and ecParams!! throws
                        // NullPointerException.
                        ecParams = found
                        ecParams!!.curve
                        ecParams.g.normalize()
                    } else {
                        val curveValue: Any? = curveParameters
                        ecParams = if (curveValue is X9ECParameters) {
                            curveValue
                        } else if (curveParameters != null) {
                            X9ECParameters.getInstance(ASN1Sequence.getInstance(curveParameters))
                        } else {
                            null
                        }
                        ecParams!!.curve
                        val encodedPoint = ecParams.baseEntry
                        // The decoded base point is cached on first use.
                        val point = encodedPoint.point
                        point.normalize()
                    }
                    // The key bits are the encoded EC point; X9ECPoint decodes them on the chosen
                    // curve to get the public point q.
                    val keyBytes = keyInfo.publicKeyData.bytes
                    val pointEncoding = DEROctetString(keyBytes).octets
                    val q = X9ECPoint(ecParams.curve, pointEncoding).point
                    keyParams = ECPublicKeyParameters(q, ECDomainParameters(ecParams))
                } else {
                    throw RuntimeException("algorithm identifier in key not recognised")
                }
            }
            // Verification path: hash the message with SHA-256, RSA-decrypt the signature under
            // PKCS#1 v1.5 with the public key, and compare the result with a DER DigestInfo built
            // from the hash.
            val digest = SHA256Digest()
            val forSigning = false
            val keyParamsValue: Any = keyParams
            // keyParams is always one of the classes built above, none of which is
            // ParametersWithRandom, so checkedParams ends up equal to keyParams.
            if (keyParamsValue !is ParametersWithRandom) {
                checkedParams = keyParams
            }
            if (checkedParams!!.isPrivate) {
                throw IllegalArgumentException("verification requires public key")
            }
            digest.reset()
            val engine = PKCS1Encoding(RSABlindedEngine())
            // With forSigning false, the padding is set up to decrypt with the public key, which
            // recovers the encoded DigestInfo.
            engine.init(forSigning, keyParams)
            digest.update(message, 0, message.size)
            if (forSigning) throw IllegalStateException("RSADigestSigner not initialised for verification")
            val digestSize = digest.digestSize
            val hashBytes = ByteArray(digestSize)
            digest.doFinal(hashBytes, 0)
            // A signature that fails RSA processing or PKCS#1 unpadding throws here, and the
            // method then returns false instead of propagating the error.
            val decryptedData = try {
                engine.processBlock(signature, 0, signature.size)
            } catch (e: Exception) {
                return valid
            }
            val expectedData = try {
                // For SHA-256 with a NULL parameter, the DER DigestInfo is 51 bytes: a 19-byte
                // header holding the OID, then the 32-byte hash.
                DigestInfo(AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256, DERNull.INSTANCE), hashBytes).getEncoded("DER")
            } catch (e: Exception) {
                return valid
            }
            // Equal lengths get a constant-time whole-array compare. A 49-byte result is the same
            // structure without the 2-byte NULL.
            if (decryptedData.size == expectedData.size) {
                valid = Arrays.constantTimeAreEqual(decryptedData, expectedData)
            } else if (decryptedData.size == expectedData.size - 2) {
                // Accept an encoding that omits the NULL digest parameters.
                val signatureOffset = decryptedData.size - digestSize - 2
                // Example: 49 - 32 - 2 = 15 and 51 - 32 - 2 = 17 are the positions of the OCTET
                // STRING tag in each encoding, so the first loop compares from that tag onward.
                val expectedOffset = expectedData.size - digestSize - 2
                // Bytes 1 and 3 hold the outer and algorithm SEQUENCE lengths; lowering each by 2
                // makes the expected header match one that lacks the NULL.
                expectedData[1] = (expectedData[1] - 2).toByte()
                expectedData[3] = (expectedData[3] - 2).toByte()
                // Differences are ORed together instead of returned early, so the time spent does
                // not depend on where the bytes differ.
                var difference = 0
                var index = 0
                while (index < digestSize) {
                    difference = difference or
                        (decryptedData[signatureOffset + index].toInt() xor expectedData[expectedOffset + index].toInt())
                    index = index + 1
                }
                index = 0
                // Next, the 15 header bytes before the tag are compared against the adjusted
                // expected lengths.
                while (index < signatureOffset) {
                    difference = difference or (decryptedData[index].toInt() xor expectedData[index].toInt())
                    index = index + 1
                }
                if (difference == 0) {
                    valid = true
                }
            } else {
                Arrays.constantTimeAreEqual(expectedData, expectedData)
            }
            return valid
        }

        @JvmStatic
        fun concat(list: ArrayList<ByteArray>): ByteArray {
            // Two passes: sum the sizes, then copy each part at the running offset. Example: parts
            // of 40, 40, 40 and 42 bytes give a 162-byte array, with the last part starting at
            // 120. An empty list gives an empty array.
            var totalSize = 0
            for (part in list) {
                totalSize += part.size
            }
            val combined = ByteArray(totalSize)
            var offset = 0
            for (i in list.indices) {
                System.arraycopy(list[i], 0, combined, offset, list[i].size)
                offset += list[i].size
            }
            return combined
        }

        // Skips the same 256-character prefix that verifySignature treats as the signature and
        // decodes only the remainder. The prefix is never read here, so nothing in this call
        // checks it.
        @JvmStatic
        fun decodePayload(input: String) = CryptoUtil.applyCipher(
            3,
            3,
            ArrayList<ByteArray>().let {
                it.add(keyPartA)
                it.add(keyPartB)
                it.add(keyPartC)
                it.add(keyPartD)
                concat(it)
            },
            null,
            CryptoUtil.decode(input.substring(256))
        )

        @JvmStatic
        @Throws(
            XPathExpressionException::class,
            ParserConfigurationException::class,
            SAXException::class,
            IOException::class
        )
        // Parses the whole string on every call. A malformed document throws SAXException, and a
        // path that matches nothing returns an empty list.
        fun queryXmlTexts(xml: String, path: String): ArrayList<String> {
            val arrayList = ArrayList<String>()
            val document = DocumentBuilderFactory.newInstance()
                .newDocumentBuilder()
                .parse(InputSource(StringReader(xml)))
            val nodeList = XPathFactory.newInstance().newXPath().compile(path)
                .evaluate(document, XPathConstants.NODESET) as NodeList
            var v = 0
            while (v < nodeList.length) {
                val node = nodeList.item(v)
                // textContent joins the text of all descendants and is not trimmed, so whitespace
                // around a value in the XML stays in the entry.
                arrayList.add(node.textContent)
                v = v + 1
            }
            return arrayList
        }

        // Maps the first element child of each matched node to the text of its last element child.
        @JvmStatic
        @Throws(
            XPathExpressionException::class,
            ParserConfigurationException::class,
            SAXException::class,
            IOException::class
        )
        fun queryXmlMap(xml: String, path: String): HashMap<String, String> {
            val document = DocumentBuilderFactory.newInstance()
                .newDocumentBuilder()
                .parse(InputSource(StringReader(xml)))
            val nodeList = XPathFactory.newInstance().newXPath().compile(path)
                .evaluate(document, XPathConstants.NODESET) as NodeList
            val hashMap = HashMap<String, String>()
            var v = 0
            while (v < nodeList.length) {
                val child = nodeList
                    .item(v)
                    .childNodes
                // Only Element children count, so whitespace text between tags is ignored. The
                // first element gives the key, and each later one overwrites value, so the last
                // one remains.
                var isFirst = true
                var key = ""
                var value = ""
                var v2 = 0
                while (v2 < child.length) {
                    val node2 = child.item(v2)
                    if (node2 is Element) {
                        if (isFirst) {
                            key = node2.textContent.trim()
                            isFirst = false
                        } else {
                            value = node2.textContent.trim()
                        }
                    }
                    v2 = v2 + 1
                }
                // A node with one element child is stored with an empty value, and a node with
                // none maps "" to "". A repeated key keeps the value from the later node.
                hashMap[key] = value
                v = v + 1
            }
            return hashMap
        }

        @JvmStatic
        @Throws(
            XPathExpressionException::class,
            ParserConfigurationException::class,
            SAXException::class,
            IOException::class
        )
        // Each path names a file whose last segment may carry * characters, which are stripped
        // before the lookup. Names ending in .apk are also tried with numbered suffixes.
        fun hasRootFiles(xml: String): Boolean {
            for (filePath in queryXmlTexts(xml, "/RootDetection/Android/files/path")) {
                // Split like a Java regex split, which drops trailing empty parts.
                val parts = filePath.split("/").dropLastWhile { it.isEmpty() }
                // Example: "/system/bin/su" splits to "", "system", "bin", "su", so fileName is
                // "su". An empty path leaves no parts, and the index throws.
                val fileName = parts[parts.size - 1].replace("*", "")
                // The directory is the path minus the file name and its slash: "/system/bin/su"
                // has 14 characters and keeps the first 11, "/system/bin".
                val fileDirectory = File(filePath.substring(0, filePath.length - (fileName.length + 1)))
                if (File(fileDirectory, fileName).exists()) {
                    return true
                }
                if (fileName.endsWith(".apk")) {
                    var i = 1
                    while (i <= 10) {
                        // Example: "app.apk" is also tried as "app-1.apk" through "app-10.apk";
                        // replace changes every ".apk" in the name, not only the last one.
                        val fileWithIndex = fileName.replace(
                            ".apk",
                            "-$i.apk"
                        )
                        val fileToCheck = File(
                            fileDirectory,
                            fileWithIndex
                        )
                        if (fileToCheck.exists()) {
                            return true
                        }
                        i++
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun toReadOnlyCollectionType(xc: ClassDescriptor): ClassDescriptor {
            val qualifiedName = DescriptorUtils.getFqName(xc)
            val readClassId = JavaToKotlinClassMap.INSTANCE.mutableToReadOnly(qualifiedName)
            if (readClassId != null) {
                return DescriptorUtilsKt
                    .getBuiltIns(xc)
                    .getBuiltInClassByFqName(readClassId)
            } else {
                throw IllegalArgumentException(
                    "Given class $xc is not a read-only collection")
            }
        }

        @JvmStatic
        @Throws(
            XPathExpressionException::class,
            ParserConfigurationException::class,
            SAXException::class,
            IOException::class
        )
        // Compares Build.TAGS with each listed name as a whole string, so a TAGS value holding
        // several comma-separated tags matches only an entry equal to the full value.
        fun hasTestKeysBuild(xml: String) = queryXmlTexts(
            xml,
            "/RootDetection/Android/properties/name"
        ).any {
            Build.TAGS == it
        }

        @JvmStatic
        @Throws(
            XPathExpressionException::class,
            ParserConfigurationException::class,
            SAXException::class,
            IOException::class
        )
        // System.getProperty reads the Java system properties of this process. An absent key
        // yields null, which never equals a stored value, because queryXmlMap stores only strings.
        fun hasRootSystemProperties(xml: String): Boolean {
            val properties = queryXmlMap(
                xml,
                "/RootDetection/Android/systemProperties/property"
            )
            return properties.keys.any {
                properties[it] == System.getProperty(it)
            }
        }

        @JvmStatic
        @Throws(
            XPathExpressionException::class,
            ParserConfigurationException::class,
            SAXException::class,
            IOException::class
        )
        // A path counts only when it exists and has the named access. The readable list is parsed
        // only when no writable entry matched, because || short-circuits, so the document may be
        // parsed twice.
        fun hasWritableDirectories(xml: String) = queryXmlTexts(
            xml,
            "/RootDetection/Android/directories/writable/path"
        ).any {
            File(it).let { file ->
                val exists = file.exists()
                val canWrite = file.canWrite()
                exists && canWrite
            }
        } || queryXmlTexts(
            xml,
            "/RootDetection/Android/directories/readable/path"
        ).any {
            File(it).let { file ->
                val exists = file.exists()
                val canRead = file.canRead()
                exists && canRead
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun InputStream.skipHeader() {
            // Discards four bytes without checking for the end of the stream.
            read()
            read()
            read()
            read()
        }

        // read() returns -1 at the end of the stream, and the mask turns that into 255.
        private fun Int.toUnsignedByte() = (this and 0xff)
        private fun InputStream.readRaw() = read().toUnsignedByte()

        @JvmStatic
        @Throws(IOException::class)
        fun InputStream.readSizeFromHeader(): Pair<Int, Int>? {
            // Skips 7 bytes, then requires the next three to be 157, 1 and 42. Any other values,
            // including 255 from the end of the stream, return null after those bytes are
            // consumed.
            skip(7)

            val readByte = readRaw()
            val height = readRaw()
            val width = readRaw()

            if (
                readByte != 157 ||
                height != 1 ||
                width != 42
            ) {
                return null
            }

            // Each size is a 16-bit little-endian value, with the second byte shifted up 8 and
            // masked to bits 8 to 15. Example: bytes 0x80, 0x02 give 0x0280 = 640.
            val readWidth = readRaw() or (readRaw() shl 8 and 65280)
            val readHeight = readRaw() or (readRaw() shl 8 and 65280)

            return Pair(readWidth, readHeight)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun InputStream.readDimensionsFromHeader(): Pair<Int, Int>? {
            // After four skipped bytes, the next byte must be 47; otherwise the result is null.
            skipHeader()

            if (readRaw() != 47) {
                return null
            }

            val readWidth = readRaw()
            val readHeight = readRaw()
            val groupOf = readRaw()
            val combined = readRaw()

            // Kotlin infix calls group left to right, so each mask applies before its shift. Width
            // is 1 plus 14 bits: the first byte and the low 6 bits of the second. Example: 0xFF
            // then 0x3F gives 1 + 16383 = 16384.
            val width = 1 + (readWidth or (readHeight and 63 shl 8))
            // Height is 1 plus the top 2 bits of the second byte, all 8 of the third and the low 4
            // of the fourth. Example: second byte 0xC0 and third 0x01 give 1 + (3 or 4) = 8.
            val height = 1 + (readHeight and 192 shr 6 or (groupOf shl 2) or (combined and 15 shl 10))

            return Pair(width, height)
        }

        @JvmStatic
        @Throws(
            XPathExpressionException::class,
            ParserConfigurationException::class,
            SAXException::class,
            IOException::class,
            InterruptedException::class
        )
        // Each key is a command line, and its value is the exit code, as decimal text, that counts
        // as a match. Commands run one after another in HashMap order, and each blocks until it
        // exits.
        fun hasRootCommands(xml: String): Boolean {
            val commands = queryXmlMap(
                xml,
                "/RootDetection/Android/commands/command"
            )
            for (command in commands.keys) {
                try {
                    // Runtime.exec(String) splits the command on whitespace and uses no shell, so
                    // pipes and quoting are not interpreted.
                    val process = Runtime.getRuntime().exec(command)
                    try {
                        // An InterruptedException from waitFor is not caught here and propagates
                        // to the caller.
                        process.waitFor()
                        // The exit code is compared as text, so "0" matches exit 0; queryXmlMap
                        // has already trimmed the expected value.
                        if (commands[command] == process.exitValue().toString()) {
                            return true
                        }
                    } finally {
                        // The finally block also runs on the early return, closing all three
                        // streams and destroying the process.
                        process.outputStream.close()
                        process.inputStream.close()
                        process.errorStream.close()
                        process.destroy()
                    }
                } catch (e: IOException) {
                    // A command that cannot be started is skipped.
                    continue
                }
            }
            return false
        }

        @JvmStatic
        fun mapBuiltInType(kl: RootDetector, kr: FqName, builtIns: KotlinBuiltIns): ClassDescriptor? {
            // Returns the Kotlin built-in that matches a Java class name, such as java.lang.String
            // to kotlin.String, or null when the name has no mapping.
            val mapping = JavaToKotlinClassMap.INSTANCE.mapJavaToKotlin(kr)

            return if (mapping != null) {
                builtIns.getBuiltInClassByFqName(mapping.asSingleFqName())
            } else {
                null
            }
        }

        @JvmStatic
        fun multiply(x: IntArray, y: IntArray, z: IntArray) {
            val tt = IntArray(12)
            Nat192.mul(x, y, tt)
            reduce(tt, z)
        }

        // Reads three bytes as a little-endian 24-bit value. Example: 0x01, 0x02, 0x03 give
        // 0x030201.
        @JvmStatic
        @Throws(IOException::class)
        fun InputStream.readRgbTriplet() = readRaw() or (readRaw() shl 8 and 65280) or (readRaw() shl 16 and 16711680)

        // Reduces a 384-bit product to 192 bits modulo the field prime.
        @JvmStatic
        fun reduce(xx: IntArray, z: IntArray) {
            // Treats xx as L + H·2^192, with H in words 6 to 11, and folds H back using 2^192 ≡
            // 2^64 + 1. Words 0 and 1 get high words 6+10 and 7+11, words 2 and 3 get 6+8+10 and
            // 7+9+11, and words 4 and 5 get 8+10 and 9+11.
            val xx06 = xx[6].toLong() and 0xffffffffL
            val xx07 = xx[7].toLong() and 0xffffffffL
            val xx08 = xx[8].toLong() and 0xffffffffL
            val xx09 = xx[9].toLong() and 0xffffffffL
            val xx10 = xx[10].toLong() and 0xffffffffL
            val xx11 = xx[11].toLong() and 0xffffffffL
            val t0 = xx10 + xx06
            val t1 = xx11 + xx07
            // Each sum is a 64-bit Long, and its shr 32 feeds the next word. Adding at most four
            // 32-bit terms plus a carry stays far below the Long range.
            val sum0 = (xx[0].toLong() and 0xffffffffL) + t0 + 0L
            val z0 = sum0.toInt()
            val sum1 = (xx[1].toLong() and 0xffffffffL) + t1 + (sum0 shr 32)
            val z1 = sum1.toInt()
            z[1] = z1
            val t2 = t0 + xx08
            val t3 = t1 + xx09
            val sum2 = (xx[2].toLong() and 0xffffffffL) + t2 + (sum1 shr 32)
            val sum3 = (xx[3].toLong() and 0xffffffffL) + t3 + (sum2 shr 32)
            z[3] = sum3.toInt()
            val sum4 = (xx[4].toLong() and 0xffffffffL) + (t2 - xx06) + (sum3 shr 32)
            z[4] = sum4.toInt()
            val sum5 = (xx[5].toLong() and 0xffffffffL) + (t3 - xx07) + (sum4 shr 32)
            z[5] = sum5.toInt()
            // A carry out of word 5 is a multiple of 2^192 and is folded back as +carry at words 0
            // and 2. Example: xx with only word 6 set to 1, the value 2^192, leaves z = 2^64 + 1.
            val carry = sum5 shr 32
            var word2 = (sum2 and 0xffffffffL) + carry
            val word0 = carry + (z0.toLong() and 0xffffffffL)
            z[0] = word0.toInt()
            val carry0 = word0 shr 32
            if (carry0 != 0L) {
                val word1 = carry0 + (z1.toLong() and 0xffffffffL)
                z[1] = word1.toInt()
                word2 += word1 shr 32
            }
            z[2] = word2.toInt()
            // One subtraction of p follows when incAt carries out of word 5, or when z is at or
            // above fieldPrime. Nat192.gte is consulted only when the top word is all ones,
            // because otherwise z is already below p.
            if ((word2 shr 32) != 0L && Nat.incAt(6, z, 3) != 0 ||
                z[5] == -1 && Nat192.gte(z, fieldPrime)
            ) {
                addPrimeComplement(z)
            }
        }

        // Folds a 32-bit overflow word x, which stands for x·2^192, into z as x·(2^64 + 1): x is
        // added at word 0 and at word 2. Example: x = 1 adds 1 to both words, and x = 0 goes
        // straight to the final range check.
        @JvmStatic
        fun reduce32(x: Int, z: IntArray) {
            val carry: Long
            if (x != 0) {
                val xx06 = x.toLong() and 0xffffffffL
                val sum0 = (z[0].toLong() and 0xffffffffL) + xx06 + 0L
                z[0] = sum0.toInt()
                var carry0 = sum0 shr 32
                if (carry0 != 0L) {
                    val sum1 = carry0 + (z[1].toLong() and 0xffffffffL)
                    z[1] = sum1.toInt()
                    carry0 = sum1 shr 32
                }
                val sum2 = (0xffffffffL and z[2].toLong()) + xx06 + carry0
                z[2] = sum2.toInt()
                carry = sum2 shr 32
            } else {
                carry = 0L
            }
            if (carry != 0L && Nat.incAt(6, z, 3) != 0 ||
                z[5] == -1 && Nat192.gte(z, fieldPrime)
            ) {
                addPrimeComplement(z)
            }
        }

        // Builds and shows a dialog that Back and outside taps cannot dismiss, so it closes only
        // through a button. The context must be able to host a window, such as an Activity.
        @JvmStatic
        fun showDialog(
            context: Context,
            title: String,
            message: String,
            positiveButtonText: String,
            negativeButtonText: String?,
            positiveListener: DialogInterface.OnClickListener?,
            negativeListener: DialogInterface.OnClickListener?
        ) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton(positiveButtonText, positiveListener)
            builder.setCancelable(false)
            builder.setNegativeButton(negativeButtonText, negativeListener)
            builder.create().show()
        }

        @JvmStatic
        fun square(x: IntArray, z: IntArray) {
            val tt = IntArray(12)
            Nat192.square(x, tt)
            reduce(tt, z)
        }

        // Squares the value n times in a row.
        @JvmStatic
        fun squareRepeated(x: IntArray, n: Int, z: IntArray) {
            // Performs n squarings, with at least one: n = 3 squares three times, while n = 1 and
            // n = 0 both square once, because the first squaring runs before the counter is
            // tested.
            val tt = IntArray(12)
            Nat192.square(x, tt)
            reduce(tt, z)
            var remaining = n
            while (--remaining > 0) {
                Nat192.square(z, tt)
                reduce(tt, z)
            }
        }

        // Nat192.sub returns a nonzero borrow when x < y, and the wrapped difference is then
        // corrected by subtracting 2^64 + 1, which modulo 2^192 equals adding p. Example: 0 - 1
        // wraps to 2^192 - 1 and becomes 2^192 - 2^64 - 2, which is p - 1.
        @JvmStatic
        fun subtract(x: IntArray, y: IntArray, z: IntArray) {
            if (Nat192.sub(x, y, z) != 0) {
                val diff0 = (z[0].toLong() and 0xffffffffL) - 1L
                z[0] = diff0.toInt()
                // diff0 shr 32 is -1 when word 0 borrowed, so the arithmetic shift carries the
                // borrow into word 1 as a negative value.
                var carry = diff0 shr 32
                if (carry != 0L) {
                    val diff1 = carry + (z[1].toLong() and 0xffffffffL)
                    z[1] = diff1.toInt()
                    carry = diff1 shr 32
                }
                // Word 2 takes the -1 for the 2^64 term plus any borrow from below, and Nat.decAt
                // passes a further borrow through words 3 to 5.
                val diff2 = (0xffffffffL and z[2].toLong()) - 1L + carry
                z[2] = diff2.toInt()
                if ((diff2 shr 32) != 0L) {
                    Nat.decAt(6, z, 3)
                }
            }
        }
    }
}
