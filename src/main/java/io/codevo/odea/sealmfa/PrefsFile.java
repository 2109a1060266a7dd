package io.codevo.odea.sealmfa;

/**
 * The SDK's store files. Their encoded names are lost, so each holds only a marker in the code's
 * "$ID$" style.
 */
public enum PrefsFile {
    DEFAULT_SHARED_PREFS("$DEFAULT_SHARED_PREFS$");

    public final String fileName;

    PrefsFile(String fileName) {
        this.fileName = fileName;
    }
}
