package com.valranix.appconnect.sdk.remote.snapshot;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by last modification time, newest first.
 */
final class NewestFirstFileComparator implements Comparator<File> {
    @Override
    public int compare(final File file1, final File file2) {
        // The arguments are swapped to sort in descending order of modification time. Equal times
        // compare as 0.
        return Long.valueOf(file2.lastModified()).compareTo(file1.lastModified());
    }
}
