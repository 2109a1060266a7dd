package io.codevo.odea.octopus.internal;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DigestConfig;
import unnamed.FileStore;
import unnamed.Logger2;
import unnamed.HexEncoder;
import unnamed.KmlStyleParser;
import unnamed.PrefKeys;
import unnamed.JsonPayload;
import com.google.android.gms.common.util.IOUtils;

import unnamed.ExceptionUtils;
import unnamed.AttestationExtras;

/**
 * Key Store Wrapper API
 */
public final class KeyPairStore {

  public static final String keyAlgorithm = ExceptionUtils.keyAlgorithm.get();
  public static final String keyFactoryAlgorithm = ExceptionUtils.keyFactoryAlgorithm.get();
  public static final String[] blockedKeys = {"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA9RmCTb9FJG8rS9ldKiLQsQ7wNtKMvr8aLB+5V7VlNxKkL14ZE+gBMbsHg0QNEL7SL+UiorDeHT5gMg1pHQrq/dJY8WehjXmOsjol8DZaX0qsOLKAqCP0mYK90OjbyZOoGNs7qq7crtSv+oF8aDFzUcTbx/SghEQM9ZjGXSgckpPUsMX3zzf3cZvwZPbTG6y9qAR43nlEAIRaeAPtz8hh/FunW5UeXajsHpyoD9im4HRgm3OzoZYdHXd6kSy1eCmqNJ4DzVmq9EVpX5YTBb3RqeADk7pVGck+eJK4d91Vk5cdsykX6ITCfQwFi1duywHkAZjIG6lXxsTW1HoC96qIfwIDAQAB"};
  public final Context context;
  public final SecretKey secretKey;
  public final FileStore byteStore;
  public final KeyBackend backend;
  public final PublicKey publicKey;
  public String alias;

  public KeyPairStore(Context context, String publicKey, SharedPrefsKeyBackend keyBackend,
    FileStore fileStore) {
    this.context = context.getApplicationContext();

    SecretKey mSecretKey = null;

    try {
      KeyGenerator keyGenerator = KeyGenerator
        .getInstance(ExceptionUtils.keyGeneratorAlgorithm.get());

      keyGenerator.init(ExceptionUtils.aesKeySize.get());
      mSecretKey = keyGenerator.generateKey();

    } catch (NoSuchAlgorithmException e) {
      Logger2.error("#KES21#", e);
    }

    secretKey = mSecretKey;

    backend = keyBackend;
    this.byteStore = fileStore;

    X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(
      Base64.decode(publicKey, 0));
    PublicKey key = null;

    try {
      String factoryAlgorithm =
        ExceptionUtils.keyFactoryAlgorithm.get();
      KeyFactory keyFactory = KeyFactory.getInstance(factoryAlgorithm);
      key = keyFactory.generatePublic(pubKeySpec);
    } catch (Exception e) {
      Logger2.error("Failed to parse public key", e);
    }

    this.publicKey = key;
    this.alias = buildAlias();
  }

  public final void deleteKeys() {
    String keyAlias = alias;
    FileStore keyFileStore = byteStore;

    if (KeyStoreFallback.NO_KS.equals(((SharedPrefsKeyBackend) backend).readStatus())) {
      try {
        keyFileStore.write(ExceptionUtils.privateKeyPrefKey.get(),
          new byte[]{});
        keyFileStore.write(ExceptionUtils.publicKeyPrefKey.get(),
          new byte[]{});
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
      return;
    }

    try {
      KeyStore mKeyStore = loadKeyStore();

      if (mKeyStore == null) {
        return;
      }

      mKeyStore.deleteEntry(keyAlias);

      //noinspection ConstantConditions
      if (SelfSignedCertGenerator.certificateProviderClass
        .equals(mKeyStore.getType())) {
        saveKeyStore(mKeyStore);
      }
    } catch (KeyStoreException e) {
      boolean isBadEN = false;

      try {
        //noinspection ConstantConditions
        getPrivateKeyEntry();
      } catch (Exception e1) {
        isBadEN = e1 instanceof UnrecoverableEntryException;
      }

      if (!isBadEN) {
        throw new RuntimeException(e);
      }
    } catch (CertificateException | NoSuchAlgorithmException | IOException e) {
      throw new RuntimeException(e);
    }
  }

  public final char[] getPassword() {
    ContentResolver cr = context.getContentResolver();

    String androidId = Settings.Secure
      .getString(cr, Settings.Secure.ANDROID_ID);

    if (androidId == null || "".equals(androidId
      .trim())) {
      return ExceptionUtils.fallbackPassword.get().toCharArray();
    } else {
      return androidId.toCharArray();
    }
  }

  public final String buildAlias() {
    SharedPrefsKeyBackend keyBackend = (SharedPrefsKeyBackend) backend;

    if (KeyStoreFallback.EC.equals(keyBackend.readStatus())) {
      String asKey = ExceptionUtils.ecStorageKey.get();
      return keyBackend.prefixKey(asKey);
    } else {
      String asKey = ExceptionUtils.rsaStorageKey.get();
      return keyBackend.prefixKey(asKey);
    }
  }

  public final String generateKey() {
    Logger2.info("#KES04#");

    SharedPrefsKeyBackend keyBackend = (SharedPrefsKeyBackend) backend;
    KeyStoreFallback fallback = keyBackend.readStatus();
    String key = null;

    try {
      switch (fallback) {
        case BC:
          key = generateSoftwareKey();
          break;
        case NO_KS:
          key = generateNoKsKey();
          break;
        default:
          try {
            key = generateValidatedKey();
          } catch (Throwable e) {
            Logger2.error("#KES17#", e);
            throw e;
          }
      }

      // Check if key is created & valid
      Logger2.debug("#KES01#", null);

      boolean kbSuccess;

        try {
            String status = checkKeyStatus();
          kbSuccess = "0".equals(status);
        } catch (Throwable e) {
          kbSuccess = false;
        }

      if (!kbSuccess) throw new IllegalStateException("#KES13#");

      return key;
    } catch (Throwable e) {
      Logger2.error("#KES12#", e);

      KeyStoreFallback next = null;

      if (fallback == null) {
        next = KeyStoreFallback.NO_FALLBACK;
      } else {
        if (fallback.getCode() < KeyStoreFallback.BC.getCode()) {
          String certificateType = SelfSignedCertGenerator.certificateProviderClass;
        }
        next = fallback.next();
      }

      if (next != null) {
        SharedPreferences prefs = keyBackend.prefs;

        // save next fallback code
        prefs
          .edit()
          .putInt(PrefKeys.fallbackCodeKey.get(), next.getCode())
          .apply();

        alias = buildAlias();

        Logger2
          .error("#KES20#" + next.getCode(), null);

        return generateKey();
      }

      throw e;
    }
  }

  public final String generatePublicKey(String algorithm) {
    String key;

    try {
      key = generateKeyPair(algorithm, true);
    } catch (Throwable e) {
      Logger2.warning("#KES05#", e);
      try {
        key = generateKeyPair(algorithm, false);
      } catch (NoSuchAlgorithmException | NoSuchProviderException
        | InvalidAlgorithmParameterException e1) {

        throw new UnsupportedOperationException(e1);
      }
    }

    return key;
  }

  public final String generateSoftwareKey() {
    try {
      KeyPairGenerator generator = KeyPairGenerator
        .getInstance(KeyProperties.KEY_ALGORITHM_RSA);

      generator.initialize(ExceptionUtils.rsaKeySize.get());

      KeyPair mKeyPair = generator.generateKeyPair();
      String subjectDN = String
        .format("CN=%s, OU=%s", "Octopus Certificate", context.getPackageName());
      Calendar start = Calendar.getInstance();
      Calendar end = Calendar.getInstance();

      end.add(Calendar.YEAR, 20);

      SelfSignedCertGenerator.CertParams certParams =
        new SelfSignedCertGenerator.CertParams(new BigInteger(
          String.valueOf(789984)),
            new X500Principal(subjectDN),
            start.getTime(), end.getTime());

      X509Certificate mCertificate = SelfSignedCertGenerator
        .generateCertificate(mKeyPair, certParams);

      KeyStore mKeyStore = KeyStore.getInstance(ExceptionUtils.keyStoreType
        .get());

      deleteKeyFile();

      mKeyStore.load(null);
      mKeyStore.setKeyEntry(alias, mKeyPair.getPrivate(), getPassword(),
        new Certificate[]{mCertificate});
      saveKeyStore(mKeyStore);

      return Base64.encodeToString(mKeyPair.getPublic().getEncoded(),
        Base64.NO_WRAP);

    } catch (NoSuchAlgorithmException
      | KeyStoreException | CertificateException | IOException e) {

      throw new RuntimeException(e);
    }
  }

  /**
   * Generates an EC or RSA key in the Android key store, rejecting
   * blocked RSA public keys
   */
  public final String generateValidatedKey() {
    String key = null;
    SharedPrefsKeyBackend keyBackend = (SharedPrefsKeyBackend) backend;
    KeyStoreFallback fallback = keyBackend.readStatus();

    if (KeyStoreFallback.EC.equals(fallback)) {
      // Try EC
      key = generatePublicKey(KeyProperties.KEY_ALGORITHM_EC);
    } else {
      // Try RSA
      key = generatePublicKey(KeyProperties.KEY_ALGORITHM_RSA);

      // Reject known blocked public keys
      String thisPubKey = getEncodedPublicKey();
      boolean blocked = false;

      for (String pubKey : blockedKeys) {

        if (pubKey.equalsIgnoreCase(thisPubKey)) {
          blocked = true;
          break;
        }
      }

      if (blocked) {
        throw new IllegalStateException("#KES16#");
      }
    }

    return key;
  }

  public final String generateKeyPair(String algorithm,
    boolean withCertificate)
    throws NoSuchProviderException, NoSuchAlgorithmException,
      InvalidAlgorithmParameterException {

    Logger2.verbose("#KES11# alg: " + algorithm +
      " att: " + withCertificate, null);

    KeyPairGenerator generator = KeyPairGenerator
      .getInstance(algorithm, ExceptionUtils.keyStoreProvider.get());

    KeyGenParameterSpec.Builder mp =
      new KeyGenParameterSpec.Builder(
        alias,

        KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
        .setUserAuthenticationRequired(false);

    // Android 7+
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
      withCertificate) {

      UUID uuid = UUID.randomUUID();
      ContentResolver cr = context.getContentResolver();
      String androidId = Settings.Secure.getString(cr,
        Settings.Secure.ANDROID_ID);


      JSONObject fields = new JsonPayload();
      String challengeKey = ExceptionUtils.challengeKey.get();

      try {
        fields.put(challengeKey, uuid
          .toString());
      } catch (JSONException ignored) {
      }

      String androidIdKey = ExceptionUtils.androidIdKey.get();

      try {
        fields.put(androidIdKey, androidId);
      } catch (JSONException ignored) {
      }

      String json = fields.toString();

      byte[] byteArray = json.getBytes();

      AttestationExtras.attach(mp, byteArray);
    }

    if (KeyProperties.KEY_ALGORITHM_EC.equals(algorithm)) {
      mp.setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
        .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512);
    } else { // RSA
      mp.setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
        .setDigests(KeyProperties.DIGEST_SHA512)
        .setKeySize(ExceptionUtils.rsaKeySize.get());
    }

    generator.initialize(mp.build());

    KeyPair kp = generator.generateKeyPair();
    PublicKey pk = getPublicKey2();

    if (pk != null &&
      !Arrays.equals(kp.getPublic().getEncoded(), pk.getEncoded())) {

      try {
        Logger2.info("#KES03#");
        deleteKeys();
      } catch (Throwable ignored) {
      }
      throw new IllegalStateException(
        "Public key in key certificate is different than" + " generated public key");
    }

    return Base64.encodeToString(kp.getPublic().getEncoded(), Base64.NO_WRAP);
  }

  public final void saveKeyStore(KeyStore mKeyStore)
    throws IOException, CertificateException,
      NoSuchAlgorithmException, KeyStoreException {

    File keyFile = getKeyFile();
    char[] password = new char[]{};
    Lock writeLock = LockHolder.lock.writeLock();
    FileOutputStream fos = null;

    writeLock.lock();
    try {
      fos = new FileOutputStream(keyFile);
      password = getPassword();

      mKeyStore.store(fos, password);
    } finally {
      IOUtils.closeQuietly(fos);
      writeLock.unlock();
      Arrays.fill(password, '\u0000');
    }
  }

  /**
   * Key generator when there are no any key store on device
   */
  public final String generateNoKsKey() {
    FileStore fileStore = byteStore;

    try {
      Logger2.verbose("Generating NoKS KeyPair", null);
      KeyPairGenerator generator = KeyPairGenerator
        .getInstance(KeyProperties.KEY_ALGORITHM_RSA);

      generator.initialize(ExceptionUtils.rsaKeySize.get());

      KeyPair kp = generator.generateKeyPair();

      fileStore.write(ExceptionUtils.privateKeyPrefKey.get(),
        kp.getPrivate().getEncoded());
      fileStore.write(ExceptionUtils.publicKeyPrefKey.get(),
        kp.getPublic().getEncoded());

      return Base64.encodeToString(kp.getPublic().getEncoded(),
        Base64.NO_WRAP);

    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public final KeyStore loadKeyStore() throws KeyStoreException,
    CertificateException, NoSuchAlgorithmException, IOException {

    KeyStore keyStore2;
    KeyStore mKeyStore;

    if (KeyStoreFallback.BC
      .equals(((SharedPrefsKeyBackend) backend).readStatus())) {

      keyStore2 = KeyStore.getInstance(ExceptionUtils.keyStoreType
        .get());

      File keyFile = getKeyFile();
      mKeyStore = null;

      if (keyFile.exists()) {

        mKeyStore = keyStore2;

        Lock readLock = LockHolder.lock.readLock();
        FileInputStream fis = null;

        try {
          fis = new FileInputStream(keyFile);

          readLock.lock();
          mKeyStore.load(fis, getPassword());
        } finally {

          readLock.unlock();
          IOUtils.closeQuietly(fis);
        }
      }
    } else {
      keyStore2 = KeyStore.getInstance(ExceptionUtils.keyStoreProvider
        .get());
      keyStore2.load(null);
      mKeyStore = keyStore2;
    }

    return mKeyStore;
  }

  public final String checkKeyStatus() {

    try {
      Logger2.debug("#KES22#", null);

      PrivateKey sk = getPrivateKey();

      if (sk == null) {
        return "4";
      }

      PublicKey pk = getPublicKey2();

      Logger2.debug("#KES23#", null);

      Signature signature;

      if (keyAlgorithm
        .equals(sk.getAlgorithm())) {
        signature = Signature.getInstance(
          KmlStyleParser.ecSignatureAlgorithm.get());
      } else {
        signature = Signature
          .getInstance(
            KmlStyleParser.rsaSignatureAlgorithm.get());
      }

      signature.initSign(sk);
      signature
        .update("octopus".getBytes(
          DigestConfig.charsetName.deserialize()));


      byte[] signed = signature.sign();

      Logger2.debug("#KES23#", null);

      Signature verification = Signature.getInstance(signature.getAlgorithm());

      verification.initVerify(pk);
      verification
        .update("octopus".getBytes(
          DigestConfig.charsetName.deserialize()));

      boolean verified = verification.verify(signed);

      if (verified) {
        return "0";
      }

      Logger2.warning("#KES25#", null);
      return "5";

    } catch (Throwable t) {
      Logger2.error("#KES02#", t);

      if (t instanceof KeyPermanentlyInvalidatedException) {
        return "2";
      } else if (t instanceof UserNotAuthenticatedException) {
        return "3";
      }

      String message = t.getMessage();

      return message == null ? "1" : message;
    }
  }

  public final String getKeyHash() {
    String hash;
    try {
      Key key = getPublicKey2();
      //noinspection ConstantConditions
      if (key == null) {
        hash = null;
      } else {
        MessageDigest md = MessageDigest.getInstance(
          ExceptionUtils.digestAlgorithm.get());
        byte[] digest = md.digest(key.getEncoded());
        hash = HexEncoder.encode(digest);
      }
    } catch (Throwable t) {
      Logger2.warning("#KES07#", t);
      String classProperty =
        SelfSignedCertGenerator
          .certificateProviderClass;
      hash = null;
    }

    return hash;
  }

  public final KeyStore.PrivateKeyEntry getPrivateKeyEntry() throws
    UnrecoverableEntryException, KeyStoreException,
    CertificateException, NoSuchAlgorithmException, IOException {

    KeyStore mKeyStore = loadKeyStore();

    if (mKeyStore == null || !mKeyStore.containsAlias(alias)) {
      return null;
    }

    KeyStore.Entry mEntry;

    //noinspection ConstantConditions
    if (SelfSignedCertGenerator.certificateProviderClass
      .equals(mKeyStore.getType())) {

      mEntry = mKeyStore.getEntry(alias,
        new KeyStore.PasswordProtection(getPassword()));

    } else {
      mEntry = mKeyStore.getEntry(alias, null);
    }

    if (!(mEntry instanceof KeyStore.PrivateKeyEntry)) {
      Logger2.warning("#KES06#", null);
      return null;
    }

    return (KeyStore.PrivateKeyEntry) mEntry;
  }

  public final String getEncodedPublicKey() {
    Key key = getPublicKey2();

    return key == null ? null : Base64.encodeToString(key.getEncoded(),
      Base64.NO_WRAP);
  }

  public final void deleteKeyFile() {
    Lock mLock = LockHolder.lock.writeLock();

    try {
      File keyFile = getKeyFile();

      mLock.lock();
      //noinspection ResultOfMethodCallIgnored
      keyFile.delete();
    } finally {
      mLock.unlock();
    }
  }

  public final File getKeyFile() {
    SharedPrefsKeyBackend keyBackend = (SharedPrefsKeyBackend) backend;
    String filePath = context.getFilesDir() + "/" +
      ExceptionUtils.keyFileName.get();
    String path = keyBackend.prefixKey(filePath);

    return new File(path);
  }

  public final PrivateKey getPrivateKey() {
    PrivateKey sk = null;

    if (KeyStoreFallback.NO_KS.equals(((SharedPrefsKeyBackend) backend).readStatus())) {

      try {
        byte[] aByte = byteStore.read(ExceptionUtils.privateKeyPrefKey
          .get());

        PKCS8EncodedKeySpec skSpec = new PKCS8EncodedKeySpec(aByte);

        sk = KeyFactory
          .getInstance(keyFactoryAlgorithm).generatePrivate(skSpec);
      } catch (Exception ignored) {
      }

      return sk;
    }

    try {
      KeyStore.PrivateKeyEntry entry = getPrivateKeyEntry();

      return entry == null ? null : entry.getPrivateKey();

    } catch (UnrecoverableEntryException ignore) {
      // Improper KeyStore

    } catch (KeyStoreException | CertificateException |
      NoSuchAlgorithmException | IOException e) {

      throw new RuntimeException(e);
    }

    return sk;
  }

  public final PublicKey getPublicKey2() {
    PublicKey pk = null;

    if (KeyStoreFallback.NO_KS.equals(((SharedPrefsKeyBackend) backend).readStatus())) {

      try {
        byte[] aByte = byteStore.read(ExceptionUtils.publicKeyPrefKey
          .get());

        X509EncodedKeySpec pkSpec = new X509EncodedKeySpec(aByte);

        pk = KeyFactory
          .getInstance(keyFactoryAlgorithm).generatePublic(pkSpec);
      } catch (Exception ignored) {
      }

      return pk;
    }

    try {
      KeyStore.PrivateKeyEntry entry = getPrivateKeyEntry();

      return entry == null ? null : entry.getCertificate().getPublicKey();

    } catch (UnrecoverableEntryException ignore) {
      // Improper KeyStore

    } catch (KeyStoreException | CertificateException |
      NoSuchAlgorithmException | IOException e) {

      throw new RuntimeException(e);
    }

    return pk;
  }

  public static final class LockHolder {

    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
  }

  public interface KeyBackend {

  }
}
