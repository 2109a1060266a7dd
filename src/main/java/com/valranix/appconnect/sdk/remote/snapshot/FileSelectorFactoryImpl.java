/*
 * Builds a file selector that lists a directory, sorts its files newest first by modification
 * time, and then trims the list to a range derived from the batch size.
 */
package com.valranix.appconnect.sdk.remote.snapshot;

import androidx.annotation.NonNull;

class FileSelectorFactoryImpl implements FileSelectorFactory {
    public FileSelectorFactoryImpl() {
    }

    @Override
    @NonNull
    public FileSelector createSelector(int batchSize) {
        // The bounds are 0 and batchSize - 1, so a batchSize of 10 gives 0 and 9.
        final RangeFileSelector rangeFileSelector = new RangeFileSelector(0, batchSize - 1);
        final NewestFirstFileComparator comparator = new NewestFirstFileComparator();
        return new SortedFileSelector(rangeFileSelector, comparator);
    }
}
