/*
 * Gives each OTP status a fixed integer code from 0 to 4, read through toInt.
 */
package com.dratelix.odeabank.softOTP.enums;

public enum OtpStatusCodes
{
    kOtpStatusNotActivated(0),
    kOtpStatusActivated(1),
    kOtpStatusLocked(2),
    kOtpStatusGenerateInvalid(3),
    kOtpStatusPreActivated(4);

    private final int value;

    OtpStatusCodes(int value)
    {
        this.value = value;
    }

    public int toInt()
    {
        return value;
    }
}
