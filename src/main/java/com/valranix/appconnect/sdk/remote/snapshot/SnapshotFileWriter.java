/*
 * Writes a bitmap to a file by first compressing it fully into memory, then replacing any existing
 * file and writing the bytes in one call. It reports the outcome as a boolean rather than an
 * exception. The result is false when the old file cannot be deleted, when the new one cannot be
 * created, or when an I/O or security error occurs, and each case is logged. The output stream,
 * once opened, is flushed and closed in the finally block whatever the outcome.
 */
package com.valranix.appconnect.sdk.remote.snapshot;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.util.logging.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class SnapshotFileWriter implements BitmapFileWriter {
    private final BitmapCompressor bitmapCompressor;
    private final Logger logger;

    public SnapshotFileWriter(
            @NonNull final BitmapCompressor bitmapCompressor,
            final Logger logger) {
        this.bitmapCompressor = bitmapCompressor;
        this.logger = logger;
    }

    @Override
    public boolean write(@NonNull final File file, @NonNull final Bitmap bitmap) {
        logger.verbose("Storing snapshot to file " + file.getPath());
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Compressing before the file is touched means an existing snapshot is deleted only once
        // the new bytes exist, at the cost of holding the whole compressed image in memory.
        bitmapCompressor.compress(bitmap, outputStream);
        FileOutputStream fileOutputStream = null;
        try {
            // createNewFile returns false when the file already exists, so without this delete a
            // second snapshot with the same name would always fail to store.
            if (file.exists()) {
                logger.verbose("Snapshot file already exists, deleting to overwrite it " + file.getPath());
                if (!file.delete()) {
                    logger.error("Could not store snapshot since file could not be deleted for overwrite "
                            + file.getPath());
                    return false;
                }
            }
            if (!file.createNewFile()) {
                logger.error("Could not store snapshot since file could not be created, " + file.getPath());
                return false;
            }
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(outputStream.toByteArray());
            logger.verbose("Snapshot stored to file " + file.getPath());
            return true;
        } catch (final FileNotFoundException fileNotFoundException) {
            logger.error("Could not store snapshot", fileNotFoundException);
            return false;
        } catch (final IOException ioException) {
            logger.error("Could not store snapshot", ioException);
            return false;
        } catch (final SecurityException securityException) {
            logger.error("Could not store snapshot", securityException);
            return false;
        } finally {
            // The boolean chosen in the try or catch is already fixed when this runs, so a close
            // error is logged but does not change the result.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (final IOException closeFlushExc) {
                    logger.error(
                            "Error encountered while flushing/closing output stream for snapshot",
                            closeFlushExc);
                }
            }
        }
    }
}
