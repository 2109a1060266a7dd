/*
 * Builds encrypted tokens in a fixed sequence. It fills a payload with the key hash, the stored
 * device value, ANDROID_ID, the app ID, the SDK version, the current time and the caller's
 * identifier, then signs the string built from the payload and stores the algorithm and a Base64
 * signature back into it. It then encrypts the payload with encryptAes under a fresh random
 * 16-byte IV, passes that ciphertext's text form through encryptRsa, and returns three URL-safe
 * Base64 segments joined by dots. createSessionToken follows the same path with a TrackingPayload
 * that also carries the hex-encoded config, an error code and the public key.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.util.Date;

import unnamed.AppContext;
import unnamed.EncryptedResult;
import unnamed.CipherText;
import unnamed.CoreConfig;
import unnamed.Hexadecimal;
import unnamed.SdkCore;
import unnamed.TokenPayload;
import unnamed.TrackingPayload;
import unnamed.ValueUtils;

public final class TokenFactory {

  public final KeyPairStore appInfoProvider;
  public final CryptoHelper cipher;
  public final Context context;
  public final PreferenceStore deviceInfo;

  public TokenFactory(final KeyPairStore appInfoProvider, final CryptoHelper cipher,
      final PreferenceStore deviceInfo, final Context context) {
    this.appInfoProvider = appInfoProvider;
    this.cipher = cipher;
    this.deviceInfo = deviceInfo;
    this.context = context;
  }

  /**
   * Every failure, including Errors, comes back as a ScanException wrapping the cause.
   */
  public final String createToken(final String identifier) throws ScanException {

    CryptoHelper cryptoHelper = this.cipher;

    try {

      final AppContext config = (AppContext) SdkCore.getInstance();

      final TokenPayload p = new TokenPayload();
      p.keyHash = appInfoProvider.getKeyHash();
      p.deviceValue = deviceInfo.readValue();
      // Settings.Secure.getString can return null, which is stored unchanged.
      p.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      p.appId = config.appId.toString();
      p.sdk = ValueUtils.asString(config.sdkVersion);
      // Milliseconds since the epoch at creation time.
      p.timestamp = new Date().getTime();
      p.nonce = identifier;

      // Signed before keySignature and signatureBase64 are assigned, so the signed string is built
      // without them.
      String requestData = p.buildPayload();

      CryptoHelper.SignatureResult sig = cryptoHelper.sign(requestData);
      p.keySignature = sig.algorithm;
      p.signatureBase64 = Base64.encodeToString(sig.signature, Base64.NO_WRAP);

      // A fresh IV is drawn on every call from the helper's random source.
      byte[] iv = new byte[16];
      // 16 random bytes for the payload encryption
      cryptoHelper.random.nextBytes(iv);

      EncryptedResult enc = cryptoHelper.encryptAes(p.toString(), iv);
      // The second stage encrypts the bytes of the first stage's CipherText text, not the raw
      // ciphertext.
      EncryptedResult wrapped = cryptoHelper.encryptRsa(new CipherText(enc.data).toString().getBytes());

      // Segment order is: second-stage data, second-stage keyInfo, first-stage keyInfo. URL_SAFE
      // with NO_WRAP emits no '+', '/', '.' or newline, so splitting on dots recovers exactly
      // three segments.
      return Base64.encodeToString(new CipherText(wrapped.data).toString().getBytes(),
          Base64.URL_SAFE | Base64.NO_WRAP) + "."
          + Base64.encodeToString(wrapped.keyInfo.toString().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP) + "."
          + Base64.encodeToString(enc.keyInfo.toString().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);

    } catch (Throwable e) {
      throw new ScanException(e);
    }

  }

  /**
   * Shares createToken's signing, encryption and three-segment output; only the payload fields
   * differ.
   */
  public final String createSessionToken(final String id, final CoreConfig fingerprint, final ScanError risk)
      throws ScanException {

    CryptoHelper cryptoHelper = this.cipher;

    try {

      final AppContext config = (AppContext) SdkCore.getInstance();

      final TrackingPayload p = new TrackingPayload();
      p.keyHead = appInfoProvider.getKeyHash();
      p.keyBody = deviceInfo.readValue();
      p.optionalSegment = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      p.keyMiddle = config.appId.toString();
      p.keyTail = ValueUtils.asString(config.sdkVersion);
      // The config object is hex-encoded into the payload.
      p.optionalLabel = Hexadecimal.encode(fingerprint);
      p.sequence = risk.code;
      p.optionalDetail = appInfoProvider.getEncodedPublicKey();
      p.timestamp = new Date().getTime();
      p.keyTrailer = id;

      // The signed string here comes from buildCacheKey, computed before extraInfo and extraNote
      // are set.
      String requestData = p.buildCacheKey();

      CryptoHelper.SignatureResult sig = cryptoHelper.sign(requestData);
      p.extraInfo = sig.algorithm;
      p.extraNote = Base64.encodeToString(sig.signature, Base64.NO_WRAP);

      byte[] iv = new byte[16];
      // 16 random bytes for the payload encryption
      cryptoHelper.random.nextBytes(iv);

      EncryptedResult enc = cryptoHelper.encryptAes(p.toString(), iv);
      EncryptedResult wrapped = cryptoHelper.encryptRsa(new CipherText(enc.data).toString().getBytes());

      // Same three-segment, dot-joined format as createToken.
      return Base64.encodeToString(new CipherText(wrapped.data).toString().getBytes(),
          Base64.URL_SAFE | Base64.NO_WRAP) + "."
          + Base64.encodeToString(wrapped.keyInfo.toString().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP) + "."
          + Base64.encodeToString(enc.keyInfo.toString().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);

    } catch (Throwable e) {
      throw new ScanException(e);
    }

  }

}
