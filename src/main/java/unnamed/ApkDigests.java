/*
 * Computes a Base64 digest of an installed package's APK file and memoizes it in a shared static
 * map. Cache keys join lastUpdateTime and packageName, so a package update yields a new key and a
 * fresh digest. getDigestFromStorage checks the map first, then an optional DigestStorage, and
 * hashes the file only when reading storage throws.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Base64;

import com.google.android.gms.common.util.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;

public final class ApkDigests {

    /**
     * Null results are stored as well, so a missing or unreadable APK is not hashed again for the
     * same key.
     */
    public static final HashMap<String, String> digestCache = new HashMap<>();

    public static String computeDigest(ApplicationInfo applicationInfo) {
        File sourceFile = new File(applicationInfo.sourceDir);
        if (!sourceFile.exists()) {
            return null;
        }

        String result = null;

        FileInputStream fis = null;
        try {
            // The algorithm name comes from DigestConfig, so every cached value depends on that
            // one setting.
            MessageDigest md = MessageDigest.getInstance((String) DigestConfig.algorithm.get());
            fis = new FileInputStream(sourceFile);

            // The file is read in 64 KiB chunks, and only the first `read` bytes of each chunk are
            // fed to the digest, so a short final chunk is handled correctly.
            byte[] digestBytes = new byte[65536];
            int read;
            while ((read = fis.read(digestBytes)) != -1) {
                md.update(digestBytes, 0, read);
            }
            byte[] digest = md.digest();

            result = Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Throwable e) {
        }

        // This close runs on both paths, because the catch above swallows every Throwable and
        // leaves result null.
        IOUtils.closeQuietly(fis);

        return result;
    }

    public static String getDigest(PackageInfo packageInfo) {
        // Long-plus-String concatenation; for example, lastUpdateTime 12 and package "a.b" give
        // the key "12a.b".
        String key = packageInfo.lastUpdateTime + packageInfo.packageName;

        if (digestCache.containsKey(key)) {
            return digestCache.get(key);
        }

        digestCache.put(key, computeDigest(packageInfo.applicationInfo));
        return digestCache.get(key);
    }

    public static String getDigestFromStorage(PackageInfo packageInfo, DigestStorage digestStorage) {
        if (digestStorage == null) {
            return getDigest(packageInfo);
        }

        String key = packageInfo.lastUpdateTime + packageInfo.packageName;

        if (digestCache.containsKey(key)) {
            return digestCache.get(key);
        }

        try {
            byte[] digest = digestStorage.read(key);

            // The stored bytes are taken as the UTF-8 text of the digest string.
            digestCache.put(key, new String(digest, StandardCharsets.UTF_8));
        } catch (Throwable e) {
            // Any throwable from the storage read or its decoding falls back to hashing the APK
            // file directly.
            digestCache.put(key, computeDigest(packageInfo.applicationInfo));
        }

        return digestCache.get(key);
    }
}
