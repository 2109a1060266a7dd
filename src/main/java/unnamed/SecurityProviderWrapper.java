/*
 * Implements JcaJceHelper by binding every JCA and JCE factory lookup to one fixed Provider. Each
 * create method passes its algorithm or type name, plus store parameters for createCertStore, to
 * the matching getInstance overload that takes a Provider, so lookups never fall back to other
 * installed providers and each call returns a new engine object. Exceptions from getInstance, such
 * as an unsupported algorithm, reach the caller unchanged.
 */
package unnamed;

import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathValidator;
import java.security.cert.CertStore;
import java.security.cert.CertStoreParameters;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.ExemptionMechanism;
import javax.crypto.KeyAgreement;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import org.bouncycastle.jcajce.util.JcaJceHelper;

public class SecurityProviderWrapper implements JcaJceHelper{
    /**
     * The single provider used for every lookup; the getInstance overloads taking a Provider
     * reject a null one with IllegalArgumentException.
     */
    public final Provider provider;

    public SecurityProviderWrapper(final Provider provider) {
        this.provider = provider;
    }

    @Override
    public AlgorithmParameters createAlgorithmParameters(final String s) throws NoSuchAlgorithmException {
        return AlgorithmParameters.getInstance(s, this.provider);
    }

    @Override
    public ExemptionMechanism createExemptionMechanism(final String s) throws NoSuchAlgorithmException {
        return ExemptionMechanism.getInstance(s, this.provider);
    }

    @Override
    public AlgorithmParameterGenerator createAlgorithmParameterGenerator(final String s) throws NoSuchAlgorithmException {
        return AlgorithmParameterGenerator.getInstance(s, this.provider);
    }

    @Override
    public CertPathValidator createCertPathValidator(final String s) throws NoSuchAlgorithmException {
        return CertPathValidator.getInstance(s, this.provider);
    }

    @Override
    public CertificateFactory createCertificateFactory(final String s) throws CertificateException {
        // An unknown certificate type is reported as CertificateException, not
        // NoSuchAlgorithmException.
        return CertificateFactory.getInstance(s, this.provider);
    }

    @Override
    public KeyPairGenerator createKeyPairGenerator(final String s) throws NoSuchAlgorithmException {
        return KeyPairGenerator.getInstance(s, this.provider);
    }

    @Override
    public Signature createSignature(final String s) throws NoSuchAlgorithmException {
        return Signature.getInstance(s, this.provider);
    }

    @Override
    public SecretKeyFactory createSecretKeyFactory(final String s) throws NoSuchAlgorithmException {
        return SecretKeyFactory.getInstance(s, this.provider);
    }

    @Override
    public SecureRandom createSecureRandom(final String s) throws NoSuchAlgorithmException {
        // The name selects a random number generator algorithm such as SHA1PRNG from this provider
        // only.
        return SecureRandom.getInstance(s, this.provider);
    }

    @Override
    public KeyStore createKeyStore(final String s) throws KeyStoreException {
        // A keystore type this provider lacks surfaces as KeyStoreException; the returned store
        // still needs load before use.
        return KeyStore.getInstance(s, this.provider);
    }

    @Override
    public MessageDigest createMessageDigest(final String s) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(s, this.provider);
    }

    @Override
    public KeyAgreement createKeyAgreement(final String s) throws NoSuchAlgorithmException {
        return KeyAgreement.getInstance(s, this.provider);
    }

    @Override
    public KeyFactory createKeyFactory(final String s) throws NoSuchAlgorithmException {
        return KeyFactory.getInstance(s, this.provider);
    }

    @Override
    public Mac createMac(final String s) throws NoSuchAlgorithmException {
        return Mac.getInstance(s, this.provider);
    }

    @Override
    public KeyGenerator createKeyGenerator(final String s) throws NoSuchAlgorithmException {
        // Generates symmetric keys; key pairs come from createKeyPairGenerator instead.
        return KeyGenerator.getInstance(s, this.provider);
    }

    @Override
    public MessageDigest createDigest(final String s) throws NoSuchAlgorithmException {
        // Returns the same kind of object as createMessageDigest; both names belong to the helper
        // interface.
        return MessageDigest.getInstance(s, this.provider);
    }

    @Override
    public Cipher createCipher(final String s) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // The string is a full transformation such as AES/GCM/NoPadding; an unsupported padding
        // raises NoSuchPaddingException.
        return Cipher.getInstance(s, this.provider);
    }

    @Override
    public CertPathBuilder createCertPathBuilder(final String s) throws NoSuchAlgorithmException {
        return CertPathBuilder.getInstance(s, this.provider);
    }

    @Override
    public CertStore createCertStore(final String s, final CertStoreParameters certStoreParameters) throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        // The parameters are handed to the store factory; ones it cannot accept raise
        // InvalidAlgorithmParameterException.
        return CertStore.getInstance(s, certStoreParameters, this.provider);
    }
}
