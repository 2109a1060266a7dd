/*
 * An immutable pair of an image file and the name it is known by. SnapshotDatabase sets that name
 * to the file name without its extension, and the model is used both to upload and to delete the
 * snapshot. toString prints the path and the name, and it needs a non-null file.
 */
package com.valranix.appconnect.sdk.remote.snapshot;

import androidx.annotation.NonNull;

import java.io.File;

class SnapshotModel {
    private final File file;
    private final String fileName;

    public SnapshotModel(File file, String fileName) {
        this.file = file;
        this.fileName = fileName;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    @NonNull
    public String toString() {
        return "SnapshotModel{" +
                "file=" + file.getPath() +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
