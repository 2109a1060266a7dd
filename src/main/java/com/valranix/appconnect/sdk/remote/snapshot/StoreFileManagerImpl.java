/*
 * Maps record names to files inside the directory given by the StoreDirectoryProvider, optionally
 * renaming them through the name converter first. getFile applies the converter, but deleteFile
 * uses the given name unchanged. For example, with no prefix and '.jpg', getFile(context, "home")
 * resolves "home.jpg", while deleteFile(context, "home") looks for a file named "home". Listing
 * returns every entry of the directory, or an empty list when the directory cannot be read.
 */
package com.valranix.appconnect.sdk.remote.snapshot;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class StoreFileManagerImpl implements StoreFileManager {

    private final Converter2<String, String> nameConverter;
    private final StoreDirectoryProvider directoryProvider;

    /**
     * The converter may be null, in which case getFile uses names unchanged.
     */
    public StoreFileManagerImpl(
            @Nullable final Converter2<String, String> nameConverter,
            @NonNull final StoreDirectoryProvider directoryProvider) {
        this.nameConverter = nameConverter;
        this.directoryProvider = directoryProvider;
    }

    /**
     * Calls the nameConverter.convert function if provided and then calls getFile within the
     * directoryProvider.
     */
    @NonNull
    @Override
    public File getFile(@NonNull final Context context,
                        @NonNull final String originalName) {
        String formattedName = originalName;
        if (this.nameConverter != null) {
            formattedName = this.nameConverter.convert(originalName);
        }
        return this.directoryProvider.getFile(context, formattedName);
    }

    @Override
    public boolean deleteFile(@NonNull final Context context, @NonNull final String fileName) {
        final File directory = this.directoryProvider.getDirectory(context);
        final File file = new File(directory, fileName);
        // deleteFileSafely returns false for a missing file or a directory without trying to
        // delete it.
        return FileUtils.deleteFileSafely(file);
    }

    @NonNull
    @Override
    public List<File> listFiles2(@NonNull final Context context) {
        final File directory = this.directoryProvider.getDirectory(context);
        // listFiles returns null when the directory cannot be read; the empty list returned
        // instead makes getRecordCount report failure rather than crash.
        final File[] files = directory.listFiles();
        if (files == null) {
            return Collections.emptyList();
        }
        // No filter is applied, so subdirectories are included as well.
        return Arrays.asList(files);
    }

    @Override
    @NonNull
    public File getDirectory(Context context) {
        return directoryProvider.getDirectory(context);
    }
}
