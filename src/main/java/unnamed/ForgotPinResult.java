package unnamed;

import io.codevo.odea.sealmfa.exception.SealForgotPinException;

import java.util.Map;

/** The outcome of a Seal MFA forgotten-PIN flow. */
public class ForgotPinResult extends BaseLoginResult<SealForgotPinException> {
    public ForgotPinResult(boolean success, Map<String, String> responseExtras, SealForgotPinException exception, String flowId) {
        super(success, responseExtras, exception, flowId);
    }
}
