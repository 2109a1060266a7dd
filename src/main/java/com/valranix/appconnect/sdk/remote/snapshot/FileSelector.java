package com.valranix.appconnect.sdk.remote.snapshot;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.List;

/**
 * Handles file selection from the given directory.
 * It can sort or trim the files of the given directory.
 */
interface FileSelector {
    /**
     * Selects the desired files from the given directory.
     *
     * @param directory folder to get files
     *
     * @return selected file list
     */
    @Nullable
    public List<File> selectFiles(File directory);
}
