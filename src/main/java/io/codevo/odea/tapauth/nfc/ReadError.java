/*
 * Failure kinds that a low-level identity-document NFC read can report.
 */
package io.codevo.odea.tapauth.nfc;

public enum ReadError {
    GENERAL_ERROR,
    TAG_LOST,
    ACCESS_CONTROL_FAILED,
    BAD_CHALLENGE
}
