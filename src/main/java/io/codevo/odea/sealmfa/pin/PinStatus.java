/*
 * Outcomes a PIN operation can report, from success to lockout or captcha failure.
 */
package io.codevo.odea.sealmfa.pin;

import unnamed.MetadataKeep;

@MetadataKeep
public enum PinStatus {
    VALID,
    INVALID,
    INSECURE,
    NO_PIN_PROVIDED,
    NO_NEW_PIN_PROVIDED,
    LOCKED,
    PREVIOUSLY_USED_PIN,
    PIN_OPERATION_FAILED,
    DEVICE_LOCKED,
    INVALID_CAPTCHA
}
