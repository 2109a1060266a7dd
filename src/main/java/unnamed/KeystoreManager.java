package unnamed;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemReader;
import org.bouncycastle.util.io.pem.PemWriter;

/**
 * The device's DokaTrust keys: an RSA-2048 key pair made at activation, whose private key is kept
 * in the Android KeyStore under {@link #alias} with the certificate the server issued for it. It
 * signs challenge answers (SHA256withRSA, Base64) and decrypts challenge payloads (AES-CBC with the
 * 16 trailing bytes as IV, under the RSA-wrapped key). The activation's ids are kept here too.
 */
public final class KeystoreManager {
    public static final Lock lock = new Lock();
    private static volatile KeystoreManager instance;

    public final Context context;
    public KeyStore keyStore;
    public String alias = "dokatrust";
    public String session = "";
    public String userId = "";
    public String publicKey = "";
    public String token = "";
    /** The activation id. */
    public String text = "";
    public String data = "";
    public String encryptedKey = "";
    public KeyPair keyPair;

    private KeystoreManager(Context context) {
        this.context = context;
        try {
            KeyStore store = KeyStore.getInstance("AndroidKeyStore");
            store.load(null);
            keyStore = store;
        } catch (Exception e) {
            DokaLogger.logError("KeyStore unavailable", e);
        }
    }

    public static KeystoreManager getSingleton(Context context, String session) {
        KeystoreManager manager = instance;
        if (manager == null) {
            synchronized (KeystoreManager.class) {
                if (instance == null) {
                    instance = new KeystoreManager(context.getApplicationContext() == null ? context : context.getApplicationContext());
                }
                manager = instance;
            }
        }
        if (session != null && !session.isEmpty()) {
            manager.session = session;
        }
        return manager;
    }

    /** The singleton's access as the channel manager calls it. */
    public static final class Lock {
        public KeystoreManager getSingleton(Context context, String session) {
            return KeystoreManager.getSingleton(context, session);
        }
    }

    /** A new key pair for an activation; its public key is kept as PEM. */
    public KeyPair generateKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        publicKey = toPem("PUBLIC KEY", keyPair.getPublic().getEncoded());
        return keyPair;
    }

    /** Keeps the private key in the key store under the alias, with the certificate issued for it. */
    public void storeKey(String alias, PrivateKey key, X509Certificate certificate) throws Exception {
        this.alias = alias;
        keyStore.setKeyEntry(alias, key, null, new Certificate[] {certificate});
    }

    public String sign(String data) throws Exception {
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign((PrivateKey) keyStore.getKey(alias, null));
        signature.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }

    /** Decrypts a Base64 AES-CBC payload with the given key and IV, as UTF-8 text. */
    public static String decrypt(String encrypted, byte[] key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    public static X509Certificate parseCertificate(String pem) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(pem.getBytes(StandardCharsets.UTF_8)));
    }

    public static PrivateKey parsePrivateKey(String pem) throws Exception {
        PemObject object = new PemReader(new java.io.StringReader(pem)).readPemObject();
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(object.getContent()));
    }

    public static String toPem(String type, byte[] content) throws Exception {
        StringWriter writer = new StringWriter();
        try (PemWriter pem = new PemWriter(writer)) {
            pem.writeObject(new PemObject(type, content));
        }
        return writer.toString();
    }
}
