/*
 * Lists the stages a low-level NFC read reports as it progresses.
 */
package io.codevo.odea.tapauth.nfc;

public interface OnProgressUpdateListener {
    enum Action {
        ACCESSING,
        READING_DATA,
        READING_IMAGE,
        AUTHENTICATING
    }
}
