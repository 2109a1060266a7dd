/*
 * Performs signing and encryption with the keys held by one KeyPairStore. It covers RSA encryption
 * with the public key, AES/CBC encryption and decryption with the store's secret key and a
 * caller-supplied IV, and signing with the private key. buildRequest ties these together: it
 * concatenates the HTTP method, body, app id, timestamp and a random nonce, signs that string
 * through sign and createSignature, and formats the result into a request template.
 * createSignature retries with other installed security providers when the default one rejects the
 * key. The constructor reads keyStore.publicKey at once, so the store must already hold a public
 * key when this helper is created.
 */
package io.codevo.odea.octopus.internal;

import android.provider.Settings;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Formatter;
import java.util.LinkedList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import unnamed.AppIdHelper;
import unnamed.DigestConfig;
import unnamed.EncryptedResult;
import unnamed.HexEncoder;
import unnamed.KeyInfo;
import unnamed.KmlStyleParser;
import unnamed.Logger2;
import unnamed.SdkCore;
import unnamed.Strings;

public final class CryptoHelper {

    public final SecureRandom random;
    /**
     * Describes the RSA key: the lower-case hex digest of the encoded public key and
     * RSA_ECB_PKCS1Padding, with no IV. It is attached unchanged to every encryptRsa result.
     */
    public final KeyInfo keyInfo;
    public final KeyPairStore keyStore;

    public CryptoHelper(KeyPairStore keyStore) {
        this.random = new SecureRandom();
        this.keyStore = keyStore;

        byte[] encodedKey = keyStore.publicKey.getEncoded();

        // Lower-case hex digest of the public key; stays null if hashing fails
        String keyHash = null;

        try {
            // Any failure, such as an unknown digest name, is swallowed and leaves keyHash null,
            // so the KeyInfo is still built but carries a null hash.
            keyHash = HexEncoder.encode(MessageDigest.getInstance((String) DigestConfig.digestAlgorithm.deserialize())
                    .digest(encodedKey)).toLowerCase();
        } catch(Throwable ignored) {}

        this.keyInfo = new KeyInfo(keyHash, CipherAlgorithm.RSA_ECB_PKCS1Padding, null);
    }

    /**
     * Returns a Signature already initialised for signing. A NoSuchAlgorithmException is logged
     * and rethrown, because no provider offers the algorithm. Any other failure, such as initSign
     * rejecting the key, starts a retry over the other providers that advertise the algorithm.
     */
    public static Signature createSignature(String signatureAlgorithm, PrivateKey privateKey)
            throws InvalidKeyException, NoSuchAlgorithmException {

        // Records the provider that was tried first so the retry can skip it. If the failure
        // happens before the provider is known, it stays "(null)" and no provider is skipped.
        String inProvider = "(null)";

        try {
            Signature sig = Signature.getInstance(signatureAlgorithm);
            inProvider = sig.getProvider().getName();
            sig.initSign(privateKey);

            return sig;

        } catch(NoSuchAlgorithmException inSigEx) {
            Logger2.log("#CRS01#", inSigEx);

            throw inSigEx;
        } catch(Exception e) {
            Logger2.log("#CRS02#", null);

            Exception lastError = e;

            // The filter "Signature.<algorithm>" selects providers that implement the algorithm.
            // getProviders returns null when none match, and then the original exception is
            // rethrown.
            Provider[] providers = Security.getProviders("Signature." + signatureAlgorithm);

            if(providers == null) {
                throw e;
            }

            // Retry with the other providers that accept this key
            List<Provider> prioritizedProviders = new LinkedList<>();

            // Keeps only providers other than the one that already failed whose service for this
            // algorithm claims to accept this private key.
            for(Provider provider : providers) {
                if(provider.getName().equals(inProvider)) continue;

                Provider.Service service = provider.getService("Signature", signatureAlgorithm);
                if(service.supportsParameter(privateKey)) {
                    prioritizedProviders.add(provider);
                }
            }

            // The first provider whose initSign succeeds wins. Each failure replaces lastError, so
            // the exception thrown at the end comes from the last attempt, or is the original one
            // if no provider was tried.
            for(Provider provider : prioritizedProviders) {
                try {
                    Signature sig = Signature.getInstance(signatureAlgorithm, provider);
                    sig.initSign(privateKey);

                    return sig;
                } catch(InvalidKeyException e2) {
                    lastError = e2;
                } catch(Exception e2) {
                    lastError = e2;
                }
            }

            // Keeps the type of the last error when it is an InvalidKeyException or unchecked; any
            // other checked exception is wrapped in a new InvalidKeyException with it as cause.
            if(lastError instanceof InvalidKeyException) throw (InvalidKeyException)lastError;
            if(lastError instanceof RuntimeException) throw (RuntimeException)lastError;

            throw new InvalidKeyException(
                    "No installed provider supports this key: " + privateKey.getClass().getName(), lastError);
        }
    }

    /**
     * Chooses the signature algorithm from the private key's algorithm: rsaSignatureAlgorithm when
     * it equals KeyPairStore.keyAlgorithm, signatureAlgorithm otherwise. Every checked crypto or
     * encoding error is rethrown as a RuntimeException.
     */
    public final SignatureResult sign(String content) {
        try {
            PrivateKey privateKey = keyStore.getPrivateKey();

            String signatureAlgorithm;

            if(KeyPairStore.keyAlgorithm.equals(privateKey.getAlgorithm())) {
                signatureAlgorithm = (String) KmlStyleParser.rsaSignatureAlgorithm.deserialize();
            } else {
                signatureAlgorithm = (String) KmlStyleParser.signatureAlgorithm.deserialize();
            }

            SignatureResult result = new SignatureResult();
            // Stores the algorithm name with the signature so buildRequest can put it into the
            // request next to the signature bytes.
            result.algorithm = signatureAlgorithm;

            Signature sig = createSignature(signatureAlgorithm, privateKey);
            sig.update(content.getBytes((String) DigestConfig.charset.deserialize()));

            result.signature = sig.sign();

            return result;
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException | SignatureException | NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reverses encryptAes: it uses the same store secret key and AES_CBC_PKCS5Padding, and it
     * needs the IV used for encryption. A wrong key or IV usually makes doFinal throw a padding
     * exception. The plaintext is decoded as UTF-8.
     */
    public final String decryptAes(byte[] data, byte[] iv) throws Exception {
        SecretKey secretKey = keyStore.secretKey;

        CipherAlgorithm algorithm = CipherAlgorithm.AES_CBC_PKCS5Padding;

        IvParameterSpec iVector = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance(algorithm.getTransformation());
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iVector);

        return new String(cipher.doFinal(data), "UTF-8");
    }

    /**
     * Builds a signed request description for one API call. It uses a fresh SecureRandom for the
     * nonce, and sign() for the signature over the concatenated fields.
     */
    public final <T extends JsonResultListener> EncodedPayload buildRequest(ApiRequest<T> request, String requestData) {
        SdkCore sdk = SdkCore.getInstance();

        SecureRandom random = new SecureRandom();

        // Eight random bytes encode to a 12-character Base64 string: 8 bytes make 3 groups of 4
        // characters, the last one padded with '='.
        byte[] nonceBytes = new byte[8];
        random.nextBytes(nonceBytes);

        String encodedNonce = Base64.encodeToString(nonceBytes, Base64.NO_WRAP);
        String encodedTimestamp = String.valueOf(System.currentTimeMillis());

        String appId = AppIdHelper.getAppId(sdk.getContext());

        StringBuilder signaturePayloadBuilder = new StringBuilder();
        // The signed string is the upper-case method, then the body (only when it has text), app
        // id, timestamp and nonce. For a GET with no body, it is "GET" + appId + timestamp +
        // nonce. Changing this order changes every signature.
        signaturePayloadBuilder.append(request.method.getName().toUpperCase());

        if(Strings.hasText(requestData)) {
            signaturePayloadBuilder.append(requestData);
        }

        String signaturePayload = signaturePayloadBuilder
                .append(appId)
                .append(encodedTimestamp)
                .append(encodedNonce)
                .toString();

        SignatureResult signatureResult = sign(signaturePayload);

        String encodedSignatureData = Base64.encodeToString(signatureResult.signature, Base64.NO_WRAP);
        // ANDROID_ID can come back null; it is written into the template as an empty string.
        String deviceId = Settings.Secure.getString(sdk.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String publicKeyHash = keyStore.getKeyHash();

        // These are positional template arguments in this order: algorithm, public key hash, app
        // id, timestamp, nonce, Base64 signature, a fixed literal, device id and base URL.
        // Reordering them here or in the template changes the output.
        String payload = new Formatter()
                .format(
                        (String) KmlStyleParser.requestTemplate.deserialize(),
                        signatureResult.algorithm,
                        publicKeyHash,
                        appId,
                        encodedTimestamp,
                        encodedNonce,
                        encodedSignatureData,
                        "1.8.1",
                        deviceId == null ? "" : deviceId,
                        request.baseUrl != null ? request.baseUrl : ""
                )
                .toString();

        return new EncodedPayload(payload);
    }

    /**
     * Encrypts value with the store's secret key in AES_CBC_PKCS5Padding. The returned KeyInfo
     * carries the Base64 key, the algorithm and the Base64 IV next to the ciphertext.
     */
    public final EncryptedResult encryptAes(String value, byte[] generatedIV) throws Exception {
        Key secretKey = keyStore.secretKey;

        CipherAlgorithm algorithm = CipherAlgorithm.AES_CBC_PKCS5Padding;

        IvParameterSpec iv = new IvParameterSpec(generatedIV);
        Cipher cipher = Cipher.getInstance(algorithm.getTransformation());
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

        byte[] encryptedData = cipher.doFinal(value.getBytes());

        EncryptedResult result = new EncryptedResult();
        result.data = encryptedData;
        result.keyInfo = new KeyInfo(Base64.encodeToString(secretKey.getEncoded(), Base64.NO_WRAP),
                algorithm, Base64.encodeToString(generatedIV, Base64.NO_WRAP));

        return result;
    }

    /**
     * Builds the same Base64 key and IV description that encryptAes attaches, without encrypting
     * anything, and passes Cipher.PRIVATE_KEY as a fourth argument.
     */
    public final KeyInfo wrapKey(byte[] generatedIV) {
        String base64AesKey = Base64.encodeToString(keyStore.secretKey.getEncoded(), Base64.NO_WRAP);

        return new KeyInfo(
                base64AesKey,
                CipherAlgorithm.AES_CBC_PKCS5Padding,
                Base64.encodeToString(generatedIV, Base64.NO_WRAP),
                Cipher.PRIVATE_KEY
        );
    }

    /**
     * Encrypts with the public key as one RSA/ECB/PKCS1 block. With PKCS#1 v1.5 padding the input
     * must be at least 11 bytes shorter than the key, for example at most 245 bytes for a 2048-bit
     * key. The result reuses the keyInfo computed in the constructor.
     */
    public final EncryptedResult encryptRsa(byte[] bytes) throws Exception {
        CipherAlgorithm algorithm = CipherAlgorithm.RSA_ECB_PKCS1Padding;

        PublicKey publicKey = keyStore.publicKey;
        Cipher cipher = Cipher.getInstance(algorithm.getTransformation());
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        cipher.update(bytes);

        byte[] encryptedData = cipher.doFinal();

        EncryptedResult result = new EncryptedResult();
        result.data = encryptedData;
        result.keyInfo = keyInfo;

        return result;
    }

    /**
     * A mutable pair holding the raw signature bytes and the name of the algorithm that produced
     * them.
     */
    public static final class SignatureResult {

        public String algorithm;
        public byte[] signature;

    }

    /**
     * An immutable wrapper around the formatted request string that buildRequest returns.
     */
    public static final class EncodedPayload {

        public final String value;

        public EncodedPayload(String value) {
            this.value = value;
        }

    }

}
