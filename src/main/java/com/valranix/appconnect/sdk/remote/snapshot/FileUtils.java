package com.valranix.appconnect.sdk.remote.snapshot;

import androidx.annotation.NonNull;

import java.io.File;

final class FileUtils {

    /**
     * If specified file exists and is not a directory, then delete it.
     *
     * @param file File to be deleted.
     *
     * @return True if file is deleted.
     */
    public static boolean deleteFileSafely(@NonNull final File file) {
        // Directories are never deleted. A missing file returns false without calling delete.
        boolean canDelete = file.exists() && !file.isDirectory();
        return canDelete && file.delete();
    }

    /**
     * Check if specified dir exists within parent directory, if not creates it.
     *
     * @param parent Parent directory.
     * @param name   Directory name.
     *
     * @return Respecting file instance.
     */
    @NonNull
    public static File ensureDirectory(@NonNull final File parent, @NonNull final String name) {
        final File safeFile = new File(parent, name);
        // mkdir creates only the last level, so the parent must already exist, as the app cache
        // directory does.
        if (safeFile.exists()) {
            return safeFile;
        }
        safeFile.mkdir();
        return safeFile;
    }
}
