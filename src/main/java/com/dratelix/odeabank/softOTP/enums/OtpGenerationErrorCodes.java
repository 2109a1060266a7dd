/*
 * Lists the outcomes of OTP validation with fixed integer codes, read through toInt: success is 0
 * and the failures run from 1 to 9.
 */
package com.dratelix.odeabank.softOTP.enums;

public enum OtpGenerationErrorCodes
{
    /**
     * -1 lies outside the other codes and marks an unhandled result.
     */
    kOtpValidationNotHandled(-1),
    kOtpValidationSuccess(0),
    kOtpValidationNotActivated(1),
    kOtpValidationReactivationLock(2),
    kOtpValidationPasswordNull(3),
    kOtpValidationShortPassword(4),
    kOtpValidationLongPassword(5),
    kOtpValidationWeakPassword(6),
    kOtpValidationWrongPassword(7),
    kOtpValidationPasswordLock(8),
    kOtpValidationInvalidSignatures(9);

    private final int value;

    OtpGenerationErrorCodes(int value)
    {
        this.value = value;
    }

    public int toInt()
    {
        return value;
    }
}
