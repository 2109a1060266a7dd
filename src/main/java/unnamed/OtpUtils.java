package unnamed;

/**
 * The Soft OTP module's helpers: the token's error messages, and a one-time password of slot 1.
 * (SoftOTPManager's ListUtils under a second name: unnamed.ListUtils is the integrity SDK's list
 * helper.)
 */
public final class OtpUtils {
    private OtpUtils() {
    }

    public static OtpResult generateOtp(byte[] staticVector, byte[] dynamicVector, String password, long timeShift, String udid) {
        byte[] passwordBytes = password != null ? password.getBytes() : null;
        int passwordLength = password != null ? password.length() : 0;
        OtpResult result = OtpGenerator.generateOtp(staticVector, dynamicVector, timeShift, 1, passwordBytes, passwordLength, null, false, udid);
        CryptoUtil.wipe(passwordBytes);
        return result;
    }

    public static String getErrorMessage(int code) {
        switch (code) {
            case 0: return "Success";
            case OperationResult.INTERNAL_ERROR: return "Internal error";
            case OtpCore.VECTOR_NULL: return "Vector null";
            case ResponseFactory.INVALID_VECTOR: return "Vector invalid";
            case ResponseFactory.VECTOR_MISMATCH: return "Vectors do not match";
            case Activator.INVALID_CODE: return "Activation code invalid";
            case Activator.CODE_CHECK_FAILED: return "Activation code check failed";
            case -4024: return "Reactivation locked";
            case -4025: return "Password null";
            case -4026: return "Password too short";
            case -4027: return "Password too long";
            case -4028: return "Password weak";
            case -4029: return "Password wrong";
            case -4030: return "Password locked";
            case -4031: return "Token not activated";
            case -4032: return "Slot invalid";
            case -4033: return "Slot not active";
            case -4034: return "Challenge needed";
            case -4036: return "Data fields null";
            case -4037: return "Data field count invalid";
            case -4038: return "Data field null";
            case -4039: return "Data field length invalid";
            case -4044: return "Data field contains invalid characters";
            case -4064: return "Challenge null";
            case -4065: return "Data field after an empty one";
            case -4066: return "Password not expected";
            case -4086: return "Password length invalid";
            case -4087: return "Password length too long";
            case -4299: return "Cipher error";
            default: return "Unknown error";
        }
    }
}
