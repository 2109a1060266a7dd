package unnamed;

import io.codevo.odea.sealmfa.pin.PinStatus;

import java.util.Collections;
import java.util.Map;

/**
 * How a submitted PIN fared: its status, the captcha to answer with the next try (after an
 * invalid PIN, when the server asks for one), which PIN policy a new PIN failed, and the extras
 * the server answered.
 */
public class PinStatusResult {
    private final PinStatus pinStatus;
    private final CaptchaChallenge captcha;
    private final Validation passwordValidationResult;
    private final Map<String, String> responseExtras;

    public PinStatusResult(PinStatus pinStatus, CaptchaChallenge captcha, Validation passwordValidationResult, Map<String, String> responseExtras) {
        this.pinStatus = pinStatus;
        this.captcha = captcha;
        this.passwordValidationResult = passwordValidationResult;
        this.responseExtras = responseExtras != null ? responseExtras : Collections.<String, String>emptyMap();
    }

    public PinStatus getPinStatus() {
        return pinStatus;
    }

    public CaptchaChallenge getCaptcha() {
        return captcha;
    }

    public Validation getPasswordValidationResult() {
        return passwordValidationResult;
    }

    public Map<String, String> getResponseExtras() {
        return responseExtras;
    }

    /** A new PIN checked against the PIN rules the SDK was built with. */
    public static final class Validation {
        private final boolean success;
        private final String failedPolicyId;

        public Validation(boolean success, String failedPolicyId) {
            this.success = success;
            this.failedPolicyId = failedPolicyId;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getFailedPolicyId() {
            return failedPolicyId;
        }
    }
}
