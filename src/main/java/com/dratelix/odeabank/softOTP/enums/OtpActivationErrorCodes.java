/*
 * Maps each activation error case to an integer code, read through toInt, or as text through
 * toString, which returns that number instead of the constant's name.
 */
package com.dratelix.odeabank.softOTP.enums;

public enum OtpActivationErrorCodes
{
    kOtpGeneralError(0),
    kOtpNotActivated(1),
    kOtpEncryptionError(2),
    kOtpSecureDataError(3),
    kOtpServiceRequestFailure(4),
    /**
     * These three constants share code 5, so the number alone cannot tell them apart.
     */
    kOtpErrorActivationFailed(5),
    kOtpErrorGenerationFailed(5),
    kOtpInvalidPhoneNumber(5),
    kOtpInvalidCredentials(6),
    kOtpHasActiveHardOtp(7),
    kOtpHasActiveSoftOtp(8),
    kOtpInvalidUDID(9),
    kOtpWeakPassword(10);

    private final int value;

    OtpActivationErrorCodes(int value)
    {
        this.value = value;
    }

    public int toInt()
    {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
