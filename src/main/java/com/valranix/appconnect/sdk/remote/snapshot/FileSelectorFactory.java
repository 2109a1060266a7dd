package com.valranix.appconnect.sdk.remote.snapshot;

/** Makes the selector that picks one batch of stored files. */
interface FileSelectorFactory {
    FileSelector createSelector(int batchSize);
}
