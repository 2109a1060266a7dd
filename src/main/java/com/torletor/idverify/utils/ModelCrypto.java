/*
 * Decrypts the bundled asset "model.enc" into raw bytes with AES in CBC mode. A ModelCrypto must
 * be constructed first, because the constructor fills the static key with a SHA-256 digest. Until
 * then the key is null, so SecretKeySpec throws, the catch logs the error and loading returns
 * null. The asset holds an 8-byte little-endian plain length, then a 16-byte IV, then ciphertext.
 */
package com.torletor.idverify.utils;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ModelCrypto {

    public static byte[] key                      = null;

    public ModelCrypto() {
        // The AES key is the SHA-256 hash of this string
        final String KEY = "0123456789abcdef";
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(KEY.getBytes(StandardCharsets.UTF_8));
            // SHA-256 yields 32 bytes, so this is used as an AES-256 key.
            key = sha.digest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static byte[] loadEncryptedModel(FragmentActivity fragmentActivity) {
        InputStream inputStream = null;
        byte[] modelData = null;
        try {
            inputStream = fragmentActivity.getAssets().open("model.enc");
            // read size
            byte[] eSizeBytes = new byte[8];
            if (inputStream.read(eSizeBytes, 0, 8) == -1) return null;
            ByteBuffer buf = ByteBuffer.wrap(eSizeBytes).order(ByteOrder.LITTLE_ENDIAN);
            long longSize = buf.getLong();
            // The 64-bit length is cut to an int and later used to trim the decrypted output.
            int originalSize = (int) longSize;
            // read IV
            byte[] IV = new byte[16];
            if (inputStream.read(IV, 0, 16) == -1) return null;
            IvParameterSpec ivspec = new IvParameterSpec(IV);
            SecretKeySpec secrekeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secrekeySpec, ivspec);
            // read rest
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Each pass fills this buffer as far as the stream allows. doFinal then decrypts that
            // chunk and resets the cipher to the IV, so every 4466000-byte chunk is its own CBC
            // message. That size is a multiple of 16, which NoPadding needs, and the last chunk
            // must be a multiple of 16 too.
            byte[] buffer = new byte[4466000];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                int n;
                while (len < buffer.length && (n = inputStream.read(buffer, len, buffer.length - len)) != -1) {
                    len += n;
                }
                byte[] cipherBlock = cipher.doFinal(buffer, 0, len);
                outputStream.write(cipherBlock);
            }
            int s = outputStream.size();
            modelData = outputStream.toByteArray();
            // Cuts the output back to the header's length, dropping the bytes that filled out the
            // last block.
            modelData = Arrays.copyOfRange(modelData,0,originalSize);
        } catch (Exception e) {
            Log.e("a", e.toString());
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return modelData;
    }
}
