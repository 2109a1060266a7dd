/*
 * Gathers unrelated static helpers with one stateless class that serves several single-method
 * interfaces through shared instances. The static side covers a raw DES, DESede or AES cipher,
 * HMAC, L* and sRGB color math, serial-descriptor hashing, a React Native drawable map, JSON
 * helpers and an integrity check of signed metadata. That check runs in order: verifyFrosting
 * reads varint-prefixed sections through readVarint, verifies an ECDSA signature and returns a
 * FrostingHeader holding a 32-byte digest; verifyDigest then hashes chosen file ranges through
 * updateDigest and compares the result with that digest. The instance methods read no fields of
 * their own.
 */
package unnamed;

import android.util.Base64;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.common.mapbuffer.MapBuffer;
import com.facebook.react.fabric.ReactNativeConfig;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

import io.codevo.odea.octopus.internal.u4b6ua646;
import io.sentry.SentryOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProtocolUtils implements com.facebook.common.time.Clock, JsonValueParser, ReactNativeConfig, DataSource, io.sentry.ITransportFactory, ValueSupplier2 {

    public static float lightnessScaleHigh = 10.0f;

    public static float lightnessScaleLow = 1.0f;

    /**
     * One of three separate instances, with helper and holder; the class has no instance fields,
     * so all three behave the same.
     */
    public static final ProtocolUtils instance = new ProtocolUtils();

    public static final float[][] rgbToXyzMatrix = {new float[]{0.401288f, 0.650173f, -0.051461f}, new float[]{-0.250268f, 1.204414f, 0.045854f}, new float[]{-0.002079f, 0.048952f, 0.953127f}};

    public static final float[][] xyzToRgbMatrix = {new float[]{1.8620678f, -1.0112547f, 0.14918678f}, new float[]{0.38752654f, 0.62144744f, -0.00897398f}, new float[]{-0.0158415f, -0.03412294f, 1.0499644f}};

    /**
     * Reference white with Y scaled to 100; argbFromLstar multiplies its normalized x, y and z by
     * these three values in order.
     */
    public static final float[] whitePointD65 = {95.047f, 100.0f, 108.883f};

    /**
     * The middle row holds the luminance weights, so that row times the three linearized channels
     * (each 0 to 100) gives Y on the same 0 to 100 scale.
     */
    public static final float[][] srgbToXyzMatrix = {new float[]{0.41233894f, 0.35762063f, 0.18051042f}, new float[]{0.2126f, 0.7152f, 0.0722f}, new float[]{0.01932141f, 0.11916382f, 0.9503448f}};

    public static final ProtocolUtils helper = new ProtocolUtils();

    public static final byte[] pngSignature = {-119, 80, 78, 71, 13, 10, 26, 10};

    public static final ProtocolUtils holder = new ProtocolUtils();

    public static final ProtectedValue encodedKeyK = new ProtectedValue("zVPJi+32AzdewzXylA==", 0);

    public static final ProtectedValue encodedKeyL = new ProtectedValue("y2cm3OvC7GBY99KimcZDnk1si2Tg", 0);

    public static final ProtectedValue encodedKeyM = new ProtectedValue("jXNKj63WgDMe46Dv1dQ1wgFDzSGxrLLN+abg6JQv7g==", 0);

    public static final ProtectedValue encodedKeyN = new ProtectedValue("sQtKO5GugIcim6ZF46oveTcA56aQz7l55cT7RqU=", 0);

    public static final ProtectedValue encodedKeyO = new ProtectedValue("UxS3V3OxfevAhE0jD7Xa", 0);

    public static final ProtectedValue encodedKeyP = new ProtectedValue("tiVbg5aAkT8ltaHx5JQu", 0);

    public static final ProtectedValue encodedKeyQ = new ProtectedValue("L1O7GQ/2caW8w0hqfu/SU6RWG7YIikNP", 0);

    public static final ProtectedValue encodedKeyR = new ProtectedValue("1Y3pwPUoI3xGHRG5mxWKh0E=", 0);

    public static final ProtectedValue encodedKeyS = new ProtectedValue("FHUvdzTQ5cuH5cMOWuZRPIZ8g88xk8s9RLyPARY=", 0);

    public static final ProtectedValue encodedKeyT = new ProtectedValue("R1+RnWf6WyHUz3H5R6+sncsgci00zDWcEsR15wpLY9As1Pyd9jJvANM=", 0);

    public static final ProtectedValue encodedKeyU = new ProtectedValue("nHea5LzSUFgP52qAnIen5BAIeVTv5D7lyQ==", 0);

    /**
     * Builds the transformation as name/mode/NoPadding: algorithm 1 is DES, 2 is DESede and any
     * other code AES; blockMode 1 is ECB, 2 CBC, 3 CFB8 and any other code CTR. For example
     * algorithm 3 with blockMode 2 gives AES/CBC/NoPadding. mode goes to Cipher.init unchanged, so
     * it takes Cipher.ENCRYPT_MODE or DECRYPT_MODE. With no padding, ECB and CBC input must be a
     * whole number of blocks or doFinal throws IllegalBlockSizeException.
     */
    public static byte[] runCipher(int mode, byte algorithm, byte blockMode, byte[] key, byte[] iv, int ivLength, byte[] data) throws NoSuchAlgorithmException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException, InvalidKeyException {
        String algorithmName;
        byte[] keyBytes = key;
        if (algorithm == 2) {
            // Any length other than 24 takes this path: the result is bytes 0 to 15 followed by
            // bytes 0 to 7 again, so the key needs at least 16 bytes.
            if (!(key.length == 24)) {
                // expand a two-part DESede key to three parts
                keyBytes = new byte[24];
                System.arraycopy(key, 0, keyBytes, 0, 16);
                System.arraycopy(key, 0, keyBytes, 16, 8);
            }
        }
        String keyAlgorithm;
        if (algorithm != 1) {
            if (algorithm != 2) {
                keyAlgorithm = "AES";
            } else {
                keyAlgorithm = "DESede";
            }
        } else {
            keyAlgorithm = "DES";
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, keyAlgorithm);
        StringBuilder sb = new StringBuilder();
        if (algorithm != 1) {
            if (algorithm != 2) {
                algorithmName = "AES";
            } else {
                algorithmName = "DESede";
            }
        } else {
            algorithmName = "DES";
        }
        sb.append(algorithmName);
        sb.append("/");
        if (blockMode != 1) {
            if (blockMode != 2) {
                if (blockMode != 3) {
                    sb.append("CTR");
                } else {
                    sb.append("CFB8");
                }
            } else {
                sb.append("CBC");
            }
        } else {
            sb.append("ECB");
        }
        sb.append("/NoPadding");
        Cipher cipher = Cipher.getInstance(sb.toString());
        // CBC and CFB8 always get an IV; ECB and CTR get one only when the caller passes it. A
        // supplied IV uses only its first ivLength bytes.
        if (iv != null || blockMode == 2 || blockMode == 3) {
            IvParameterSpec ivSpec;
            if (iv != null) {
                ivSpec = new IvParameterSpec(iv, 0, ivLength);
            } else {
                // Without a supplied IV a zero IV is built: 16 bytes for algorithm code 3 and 8
                // bytes for every other code.
                byte[] zeroIv = new byte[8];
                if (algorithm == 3) {
                    zeroIv = new byte[16];
                }
                ivSpec = new IvParameterSpec(zeroIv);
            }
            cipher.init(mode, secretKeySpec, ivSpec);
        } else {
            cipher.init(mode, secretKeySpec);
        }
        return cipher.doFinal(data);
    }

    /**
     * With a non-zero keyLength this is a plain Mac over data, keyed with the first keyLength
     * bytes of key, with algorithm serving as both the Mac name and the key algorithm. With
     * keyLength 0 the key argument is ignored and the HMAC is built by hand from two digest
     * passes, since SecretKeySpec would reject an empty key.
     */
    public static byte[] hmac(String algorithm, byte[] key, byte[] data, int keyLength) throws NoSuchAlgorithmException, InvalidKeyException {
        // A Mac name such as HmacSHA256 becomes the digest name SHA-256; a name matching none of
        // the checks stays as given, and MessageDigest.getInstance then throws
        // NoSuchAlgorithmException unless that name is itself a digest.
        if (keyLength == 0) {
            if (algorithm.contains("SHA256")) {
                algorithm = "SHA-256";
            } else if (algorithm.contains("SHA384")) {
                algorithm = "SHA-384";
            } else if (algorithm.contains("SHA512")) {
                algorithm = "SHA-512";
            } else if (algorithm.contains("SHA1")) {
                algorithm = "SHA-1";
            } else if (algorithm.contains("MD5")) {
                algorithm = "MD5";
            }
            // with an empty key the HMAC pads are used as they are
            int blockSize = algorithm.equals("SHA-384") || algorithm.equals("SHA-512") ? 128 : 64;
            // SHA-384 and SHA-512 use 128-byte blocks, every other digest 64. For SHA-256 with 10
            // data bytes, the inner digest covers 64 + 10 = 74 bytes and the outer digest 64 + 32
            // = 96 bytes.
            byte[] outerPad = new byte[blockSize];
            Arrays.fill(outerPad, (byte) 0x5c);
            byte[] innerPad = new byte[blockSize];
            Arrays.fill(innerPad, (byte) 0x36);
            byte[] inner = new byte[(data.length + blockSize)];
            System.arraycopy(innerPad, 0, inner, 0, blockSize);
            System.arraycopy(data, 0, inner, blockSize, data.length);
            byte[] digest = MessageDigest.getInstance(algorithm).digest(inner);
            byte[] outer = new byte[(digest.length + blockSize)];
            System.arraycopy(outerPad, 0, outer, 0, blockSize);
            System.arraycopy(digest, 0, outer, blockSize, digest.length);
            return MessageDigest.getInstance(algorithm).digest(outer);
        }
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key, 0, keyLength, algorithm));
        return mac.doFinal(data);
    }

    /**
     * Returns the resolvable subtype whenever the status has a resolution.
     */
    public static ApiException toApiException(Status status) {
        if (status.getResolution() != null) {
            return new ResolvableApiException(status);
        }
        return new ApiException(status);
    }

    public static final int arity(kotlin.reflect.jvm.internal.calls.Caller caller) {
        return caller.getParameterTypes().size();
    }

    /**
     * Folds three parts with the factor 31: the serial name combined with the type-parameter array
     * hash, a hash over the element serial names in index order, and a hash over the element kinds
     * in the same order. Null names or kinds add 0, and a descriptor with no elements leaves both
     * element hashes at 1. getElementsCount is read again on every pass, so it must not change
     * while hashing.
     */
    public static final int hashDescriptor(SerialDescriptorLike descriptor, SerialDescriptorLike[] typeParams) {
        int hashCode = (descriptor.getSerialName().hashCode() * 31) + Arrays.hashCode(typeParams);
        int remaining = descriptor.getElementsCount();
        int namesHash = 1;
        // remaining counts down, so count - remaining walks the indices upward: with 3 elements it
        // visits 3 - 3, 3 - 2 and 3 - 1, that is 0, 1 and 2.
        while (remaining > 0) {
            int count = descriptor.getElementsCount();
            SerialDescriptorLike elementDescriptor = descriptor.getElementDescriptor(count - remaining);
            remaining--;
            int hashCode2 = namesHash * 31;
            String serialName = elementDescriptor.getSerialName();
            namesHash = hashCode2 + (serialName != null ? serialName.hashCode() : 0);
        }
        int remainingKinds = descriptor.getElementsCount();
        int kindsHash = 1;
        while (remainingKinds > 0) {
            int count = descriptor.getElementsCount();
            kotlinx.serialization.descriptors.SerialKind kind = descriptor.getElementDescriptor(count - remainingKinds).getKind();
            remainingKinds--;
            kindsHash = (kindsHash * 31) + (kind != null ? kind.hashCode() : 0);
        }
        return (((hashCode * 31) + namesHash) * 31) + kindsHash;
    }

    /**
     * Converts CIE L* to a gray ARGB color: fy = (L* + 16) / 116, x, y and z are derived from it
     * and then scaled by the D65 white point. Below 1 it returns opaque black (0xFF000000) and
     * above 99 opaque white (-1, all bits set). For L* = 50, fy = 66 / 116 ≈ 0.569 and the cube ≈
     * 0.184, so Y ≈ 18.4.
     */
    public static int argbFromLstar(float lstar) {
        if (lstar < 1.0f) {
            return -16777216;
        }
        if (lstar > 99.0f) {
            return -1;
        }
        float fy = (lstar + 16.0f) / 116.0f;
        // At L* = 8 the cube rule and the linear rule L* / 903.2963 give the same result, so L* up
        // to 8 takes the linear branch.
        float y = lstar > 8.0f ? fy * fy * fy : lstar / 903.2963f;
        float cube = fy * fy * fy;
        boolean aboveEpsilon = cube > 0.008856452f;
        float x = aboveEpsilon ? cube : ((fy * 116.0f) - 16.0f) / 903.2963f;
        float z = aboveEpsilon ? cube : ((fy * 116.0f) - 16.0f) / 903.2963f;
        float[] whitePoint = whitePointD65;
        return com.google.android.material.color.utilities.ColorUtils.argbFromXyz(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2]);
    }

    /**
     * Removes the sRGB gamma from one channel in the range 0 to 255 and scales the result to 0 to
     * 100. Fractions up to 0.04045 are divided by 12.92; larger ones use ((f + 0.055) /
     * 1.055)^2.4. For example 255 gives 100 and 0 gives 0.
     */
    public static float linearized(int component) {
        float f = ((float) component) / 255.0f;
        return (f <= 0.04045f ? f / 12.92f : (float) Math.pow((double) ((f + 0.055f) / 1.055f), (double) 2.4f)) * 100.0f;
    }

    /**
     * An empty buffer gives null. Key 0 holds the type: 0 reads the attribute at key 1; 1 always
     * reads borderless (key 3) and reads color and radius (keys 2 and 4) only when the buffer contains them
     * for them. Any other type throws.
     */
    public static JavaOnlyMap nativeDrawableToMap(MapBuffer mapBuffer) {
        if (mapBuffer.getCount() == 0) {
            return null;
        }
        int type = mapBuffer.getInt(0);
        JavaOnlyMap javaOnlyMap = new JavaOnlyMap();
        if (type == 0) {
            javaOnlyMap.putString("type", "ThemeAttrAndroid");
            javaOnlyMap.putString("attribute", mapBuffer.getString(1));
        } else if (type == 1) {
            javaOnlyMap.putString("type", "RippleAndroid");
            if (mapBuffer.contains(2)) {
                javaOnlyMap.putInt("color", mapBuffer.getInt(2));
            }
            javaOnlyMap.putBoolean("borderless", mapBuffer.getBoolean(3));
            if (mapBuffer.contains(4)) {
                javaOnlyMap.putDouble("rippleRadius", mapBuffer.getDouble(4));
            }
        } else {
            throw new IllegalArgumentException(RuntimeHelpers.joinAfter(Integer.valueOf(type), "Unknown native drawable: "));
        }
        return javaOnlyMap;
    }

    /**
     * Y for L* = 50: ((50 + 16) / 116)^3 * 100 ≈ 18.42.
     */
    public static float middleGrayY() {
        return (float) Math.pow((50.0f + 16.0) / 116.0, 3.0) * 100.0f;
    }

    /**
     * Reads an unsigned base-128 varint of at most five bytes, low 7 bits first, where a negative
     * byte (high bit set) means another byte follows. Bytes 0xAC 0x02 give 0x2C | (2 << 7) = 44 +
     * 256 = 300. A fifth byte with its high bit set throws IllegalArgumentException, and running
     * out of bytes throws BufferUnderflowException from ByteBuffer.get.
     */
    public static int readVarint(ByteBuffer byteBuffer) throws IllegalArgumentException {
        byte b = byteBuffer.get();
        if (b >= 0) {
            return b;
        }
        int result = b & 0x7f;
        byte b2 = byteBuffer.get();
        if (b2 >= 0) {
            return result | (b2 << 7);
        }
        result |= (b2 & 0x7f) << 7;
        byte b3 = byteBuffer.get();
        if (b3 >= 0) {
            return result | (b3 << 14);
        }
        result |= (b3 & 0x7f) << 14;
        byte b4 = byteBuffer.get();
        if (b4 >= 0) {
            return result | (b4 << 21);
        }
        result |= (b4 & 0x7f) << 21;
        byte b5 = byteBuffer.get();
        // Only the low four bits of the fifth byte fit into the int, and its bit 3 lands on the
        // sign bit, so a five-byte encoding can come back negative; callers check for values at or
        // below zero.
        int value = result | (b5 << 28);
        if (b5 >= 0) {
            return value;
        }
        throw new IllegalArgumentException();
    }

    /**
     * A JsonValueSource is stored through its value(), anything else as it is. Every exception is
     * swallowed, so the caller gets no sign that the put failed.
     */
    public static void putJsonValue(String key, Object value, JSONObject jSONObject) {
        try {
            if (value instanceof JsonValueSource) {
                jSONObject.put(key, ((JsonValueSource) value).value());
            } else {
                jSONObject.put(key, value);
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * A null list leaves json untouched. Each element is cast to JsonValueSource outside the try,
     * so a wrong element type throws ClassCastException; only the JSONException of the final put
     * is swallowed. Returns the same object so calls can be chained.
     */
    public static JSONObject putJsonArray(String key, List list, JSONObject json) {
        if (list == null) {
            return json;
        }
        JSONArray jsonArray = new JSONArray();
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            jsonArray.put(((JsonValueSource) iter.next()).value());
        }
        try {
            json.put(key, (Object) jsonArray);
        } catch (JSONException unused) {
        }
        return json;
    }

    /**
     * Parses a length-prefixed block: a varint total size, then a varint-sized protobuf, then
     * varint-sized metadata made of entries, then a signature array placed right after the block.
     * Each metadata entry holds a varint size, a varint disabled flag and, when enabled, a varint
     * key id and a 32-byte digest. The first enabled entry decides the result: its signature must
     * verify with SHA256withECDSA, or IllegalArgumentException is thrown. Returns null when there
     * is no enabled entry.
     */
    public static FrostingHeader verifyFrosting(ByteBuffer byteBuffer) throws IllegalArgumentException {
        int protoAndMetaSize = readVarint(byteBuffer);
        if (protoAndMetaSize <= 0 || protoAndMetaSize > byteBuffer.remaining()) {
            throw new IllegalArgumentException("invalid protoAndMetaSize value");
        }
        // start lies just after the total-size varint; later bounds, the signature array offset
        // and the signed range are all measured from it.
        int start = byteBuffer.position();
        int protobufSize = readVarint(byteBuffer);
        int protobufStart = byteBuffer.position();
        // The protobuf must fit both in the buffer and in the part of the total left after its own
        // length varint: with a total of 100 and a one-byte varint, at most 99 bytes.
        if (protobufSize <= 0 || protobufSize > byteBuffer.remaining() || protobufSize > protoAndMetaSize - (protobufStart - start)) {
            throw new IllegalArgumentException("invalid protobufSize value");
        }
        // Skips the protobuf body; it is read back only after the signature verifies.
        byteBuffer.position(byteBuffer.position() + protobufSize);
        int metadataSize = readVarint(byteBuffer);
        // Metadata must be non-empty and no larger than the part of the block not taken by the
        // protobuf; metadataEnd then marks where the entry loop stops.
        if (metadataSize <= 0 || metadataSize > protoAndMetaSize - protobufSize) {
            throw new IllegalArgumentException("invalid metadata size");
        }
        int metadataEnd = byteBuffer.position() + metadataSize;
        int keyIndex = 0;
        while (true) {
            // keyIndex counts the disabled entries passed over, and later picks the matching slot
            // in the signature array.
            if (!(keyIndex < Integer.MAX_VALUE && byteBuffer.position() < metadataEnd)) {
                break;
            }
            int entrySize = readVarint(byteBuffer);
            int nextKey = byteBuffer.position() + entrySize;
            // nextKey is where the following entry starts; it must stay inside the metadata, and a
            // zero or negative offset, as from a negative varint, is rejected.
            if (nextKey > metadataEnd || nextKey <= 0) {
                throw new IllegalArgumentException("Invalid nextKey offset");
            }
            int disabled = readVarint(byteBuffer);
            // A flag read that runs past the entry's end marks the entry as malformed. A disabled
            // entry is skipped whole.
            if (byteBuffer.position() > nextKey) {
                throw new IllegalArgumentException("Invalid 'disabled' read");
            } else if (disabled != 0) {
                byteBuffer.position(nextKey);
                keyIndex++;
            } else {
                int keyId = readVarint(byteBuffer);
                // The key list is one string split on commas, each item a Base64 X.509 public key;
                // keyId chooses the key that checks this entry's signature.
                String[] keys = "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEZH2+1+E07dnErAD3L6BbTnaohU0bbXriNlJI7VxJU+LjdSwPyXR5pomARAMoyPkMksLz/gitUPtFuJoPL2ziEw==".split(",");
                if (keyId < keys.length) {
                    // After the key id exactly 32 bytes must remain in the entry; they are the
                    // expected digest returned in the header.
                    if (nextKey - byteBuffer.position() == 32) {
                        byte[] digest = new byte[32];
                        byteBuffer.get(digest);
                        // Jumps past the whole block to the signature array. Every value in it
                        // carries a varint length prefix, and the signature for this entry sits at
                        // index keyIndex, after one value for each disabled entry skipped.
                        byteBuffer.position(start + protoAndMetaSize);
                        int arraySize = readVarint(byteBuffer);
                        if (arraySize < 0 || arraySize > byteBuffer.remaining()) {
                            throw new IllegalArgumentException("Invalid base for array");
                        }
                        int arrayStart = byteBuffer.position();
                        // skip the values of the disabled keys before this one
                        for (int skipped = 0; skipped < keyIndex; skipped++) {
                            int valueSize = readVarint(byteBuffer);
                            if (valueSize < 0 || byteBuffer.position() + valueSize >= arrayStart + arraySize) {
                                throw new IllegalArgumentException("Invalid next value");
                            }
                            byteBuffer.position(byteBuffer.position() + valueSize);
                        }
                        int signatureSize = readVarint(byteBuffer);
                        if (signatureSize < 0 || byteBuffer.position() + signatureSize > arraySize + arrayStart) {
                            throw new IllegalArgumentException("Invalid size value");
                        }
                        byte[] signature = new byte[signatureSize];
                        byteBuffer.get(signature);
                        byteBuffer.position(start);
                        // The signed bytes run from start to nextKey: the protobuf length and
                        // body, the metadata length and every entry up to and including this one.
                        byte[] signedData = new byte[(nextKey - start)];
                        byteBuffer.get(signedData);
                        String encodedKey = keys[keyId];
                        boolean verified = false;
                        try {
                            // Any failure while decoding the key or verifying, such as a malformed
                            // key or signature, counts as not verified and ends in the exception
                            // below.
                            Signature verifier = Signature.getInstance("SHA256withECDSA");
                            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(Base64.decode(encodedKey, 0));
                            verifier.initVerify(KeyFactory.getInstance("EC").generatePublic(x509EncodedKeySpec));
                            verifier.update(signedData);
                            verified = verifier.verify(signature);
                        } catch (Throwable unused) {
                        }
                        if (verified) {
                            // On success the buffer is left just after the protobuf, and the
                            // header carries only the digest.
                            byteBuffer.position(protobufStart);
                            byte[] protobuf = new byte[protobufSize];
                            byteBuffer.get(protobuf);
                            FrostingHeader header = new FrostingHeader();
                            header.digest = digest;
                            return header;
                        }
                        throw new IllegalArgumentException("Failed to verify signature");
                    }
                    throw new IllegalArgumentException("Invalid key index length!");
                }
                throw new IllegalArgumentException(StringSlicer.join("Invalid / unknown key used in this frosting: ", keyId));
            }
        }
        // Reached when the metadata holds no enabled entry, including when every entry is
        // disabled.
        return null;
    }

    /**
     * Feeds length bytes of the file, starting at offset, into digest in chunks of at most 8192
     * bytes. Moving the channel position also moves the stream's read position, which is why the
     * stream reads begin at offset. Every failure surfaces as IllegalArgumentException with the
     * message could not take hash, the EOF case included, because the catch also wraps the
     * exception thrown inside the try.
     */
    public static void updateDigest(MessageDigest digest, FileInputStream fileInputStream, int offset, int length) {
        try {
            FileChannel channel = fileInputStream.getChannel();
            int done = 0;
            channel.position((long) offset);
            byte[] chunkBuffer = new byte[8192];
            while (done < length) {
                // For length 20000 the chunks are 8192, 8192 and 3616; a short read simply loops
                // again for the rest.
                int chunk = 8192;
                if (8192 > length - done) {
                    chunk = length - done;
                }
                int read = fileInputStream.read(chunkBuffer, 0, chunk);
                if (read == -1) {
                    throw new IllegalArgumentException("Could not take hash. Reached EOF");
                }
                digest.update(chunkBuffer, 0, read);
                done += read;
            }
        } catch (Throwable unused) {
            throw new IllegalArgumentException("could not take hash");
        }
    }

    /**
     * Hashes, with the algorithm taken from DigestConfig and in this order: file bytes 0 to
     * prefixLength, then a 4-byte little-endian id and the extraBlock bytes when its backing array
     * is non-empty, then file bytes offset to offset + length, then trailer with a patched field.
     * Returns true only when the result equals header.digest, and false on any exception.
     * digest.update consumes both buffers, and trailer is changed in place.
     */
    public static boolean verifyDigest(File file, FrostingHeader header, int prefixLength, ByteBuffer extraBlock, int offset, int length, ByteBuffer trailer) {
        FileInputStream fileInputStream = null;
        boolean matches = false;
        try {
            MessageDigest digest = MessageDigest.getInstance((String) DigestConfig.algorithm.get());
            fileInputStream = new FileInputStream(file);
            updateDigest(digest, fileInputStream, 0, prefixLength);
            // The test looks at the whole backing array, not at remaining(); a buffer with no
            // accessible array throws here, and the method returns false.
            if (extraBlock.array().length != 0) {
                // block id, little-endian
                byte[] blockId = new byte[4];
                ByteBuffer.wrap(blockId).order(ByteOrder.LITTLE_ENDIAN).putInt(1896449818);
                digest.update(blockId);
                digest.update(extraBlock);
            }
            updateDigest(digest, fileInputStream, offset, length);
            // overwrite the offset field at position 16 with the prefix length before hashing
            trailer.position(16);
            byte[] prefixBytes = new byte[4];
            ByteBuffer.wrap(prefixBytes).order(ByteOrder.LITTLE_ENDIAN).putInt(prefixLength);
            trailer.put(prefixBytes);
            trailer.position(0);
            digest.update(trailer);
            // A header from verifyFrosting holds 32 bytes, and Arrays.equals is false on any
            // length difference, so only a 32-byte digest algorithm can match.
            matches = Arrays.equals(digest.digest(), header.digest);
        } catch (Throwable unused) {
        }
        // Closes the stream whether the check passed or threw.
        GeneralUtils2.closeQuietly(fileInputStream);
        return matches;
    }

    /**
     * Reads one JSON number, scales it and rounds to the nearest int: 2.4 at scale 3 gives 7.2,
     * boxed as 7.
     */
    @Override
    public Object parse(JsonReader jsonReader, float scale) throws IOException {
        return Integer.valueOf(Math.round(JsonNumbers.readFloat(jsonReader) * scale));
    }

    /**
     * Each call builds a new asynchronous HTTP transport whose rate limiter and transport gate
     * come from the same options.
     */
    @Override
    public io.sentry.transport.ITransport create(SentryOptions sentryOptions, io.sentry.RequestDetails requestDetails) {
        return new io.sentry.transport.AsyncHttpTransport(sentryOptions, new io.sentry.transport.RateLimiter(sentryOptions), sentryOptions.getTransportGate(), requestDetails);
    }

    /**
     * Wall-clock milliseconds, so the value can jump when the device time is changed.
     */
    @Override
    public long now() {
        return System.currentTimeMillis();
    }

    /**
     * Each config lookup here ignores its key and returns a fixed default of its type.
     */
    @Override
    public boolean getBool(String str) {
        return false;
    }

    @Override
    public double getDouble(String str) {
        return 0.0d;
    }

    @Override
    public long getInt64(String str) {
        return 0;
    }

    @Override
    public String getString(String str) {
        return "";
    }

    @Override
    public Object zza() {
        List values = ListHolder.values;
        return (int) com.google.android.gms.internal.measurement.s0.b.zza().L();
    }

    /**
     * Returns a new parser on every call.
     */
    @Override
    public io.codevo.odea.octopus.internal.Parser getFlow() {
        return new u4b6ua646();
    }

    /**
     * The name is read from StringConfig.label on every call, not cached.
     */
    @Override
    public String getName() {
        return (String) StringConfig.label.get();
    }
}
