/*
 * Lists a directory, optionally sorts the entries with the given comparator, and hands the sorted
 * list to the trimmer, which picks the subset to return.
 */
package com.valranix.appconnect.sdk.remote.snapshot;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * This implementation sorts files by comparator then trims those sorted files by trimmer.
 */
class SortedFileSelector implements FileSelector {
    private final Comparator<File> comparator;
    private final ListTrimmer<File> trimmer;

    public SortedFileSelector(
            @NonNull ListTrimmer<File> trimmer, @Nullable Comparator<File> comparator) {
        this.trimmer = trimmer;
        this.comparator = comparator;
    }

    private @NonNull List<File> listFiles(@NonNull File directory) {
        final File[] files = directory.listFiles();
        // File.listFiles returns null for a non-directory or on an I/O error, and that becomes an
        // empty list here. Arrays.asList gives a fixed-size list backed by the array, which
        // Collections.sort can still reorder in place.
        return (files == null) ? Collections.<File>emptyList() : Arrays.asList(files);
    }

    @Override
    @Nullable
    public List<File> selectFiles(@NonNull File directory) {
        final List<File> fileList = listFiles(directory);
        // An empty or unreadable directory yields null rather than an empty list, so callers must
        // check for null.
        if (fileList.isEmpty()) {
            return null;
        }

        // With a null comparator the trimmer gets File.listFiles order, which is not guaranteed.
        if (comparator != null) {
            Collections.sort(fileList, comparator);
        }
        return trimmer.trim(fileList);
    }
}
