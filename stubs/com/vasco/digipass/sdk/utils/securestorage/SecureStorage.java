package com.vasco.digipass.sdk.utils.securestorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;


import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the DIGIPASS SDK's secure storage (no registry serves the vendor SDK); OtpProvider
 * imports it (unnamed.SecureStorage is the app's own Seal MFA store, another class). Entries are kept
 * in memory and written, AES-GCM encrypted under a key derived from the device id the callers pass,
 * to the app's SharedPreferences by initialize/save. Error codes are the ones OtpProvider.errorMessage
 * reads.
 */
public final class SecureStorage {
    static final String PREFS = "softotp_secure_storage";
    static final String BLOB = "data";
    private final Map<String, String> entries = new HashMap<>();

    public SecureStorage(Context context, String fingerprint) throws SecureStorageSDKException {
        if (context == null) {
            throw new SecureStorageSDKException(-4306, "Android context null");
        }
        String blob = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(BLOB, null);
        if (blob == null) {
            return;
        }
        try {
            byte[] all = Base64.decode(blob, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(fingerprint), new GCMParameterSpec(128, all, 0, 12));
            JSONObject json = new JSONObject(new String(cipher.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8));
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                entries.put(k, json.getString(k));
            }
        } catch (Exception e) {
            throw new SecureStorageSDKException(-4305, "Storage not readable");
        }
    }

    public static void deleteStorageFile(Context context) throws SecureStorageSDKException {
        if (context == null) {
            throw new SecureStorageSDKException(-4306, "Android context null");
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(BLOB).commit();
    }

    private static SecretKeySpec key(String fingerprint) throws Exception {
        PBEKeySpec spec = new PBEKeySpec(String.valueOf(fingerprint).toCharArray(), PREFS.getBytes(StandardCharsets.UTF_8), 1000, 256);
        return new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded(), "AES");
    }

    private static void checkKey(String key) throws SecureStorageSDKException {
        if (key == null) {
            throw new SecureStorageSDKException(-4308, "Key null");
        }
    }

    public void putString(String key, String value) throws SecureStorageSDKException {
        checkKey(key);
        if (value == null) {
            throw new SecureStorageSDKException(-4312, "Value null");
        }
        entries.put(key, value);
    }

    public void putBytes(String key, byte[] value) throws SecureStorageSDKException {
        if (value == null) {
            throw new SecureStorageSDKException(-4312, "Value null");
        }
        putString(key, Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public String getString(String key) throws SecureStorageSDKException {
        checkKey(key);
        String value = entries.get(key);
        if (value == null) {
            throw new SecureStorageSDKException(-4311, "Storage does not contains requested key");
        }
        return value;
    }

    public byte[] getBytes2(String key) throws SecureStorageSDKException {
        return Base64.decode(getString(key), Base64.NO_WRAP);
    }

    public Map<String, Object> getAll() {
        return new HashMap<>(entries);
    }

    public void remove(String key) throws SecureStorageSDKException {
        checkKey(key);
        entries.remove(key);
    }

    /** Writes the entries, encrypted under the given device id, to the app's storage. */
    public void initialize(Context context, String fingerprint) throws SecureStorageSDKException {
        if (context == null) {
            throw new SecureStorageSDKException(-4306, "Android context null");
        }
        try {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(fingerprint), new GCMParameterSpec(128, iv));
            byte[] body = cipher.doFinal(new JSONObject(entries).toString().getBytes(StandardCharsets.UTF_8));
            byte[] all = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, all, 0, iv.length);
            System.arraycopy(body, 0, all, iv.length, body.length);
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString(BLOB, Base64.encodeToString(all, Base64.NO_WRAP)).commit();
        } catch (Exception e) {
            throw new SecureStorageSDKException(-4300, String.valueOf(e.getMessage()));
        }
    }

    public void save(Context context, String fingerprint) throws SecureStorageSDKException {
        initialize(context, fingerprint);
    }
}
