package unnamed;

import io.codevo.odea.sealmfa.exception.SealChangePinException;

import java.util.Map;

/** The outcome of a Seal MFA change flow. */
public class ChangePinResult extends BaseLoginResult<SealChangePinException> {
    public ChangePinResult(boolean success, Map<String, String> responseExtras, SealChangePinException exception, String flowId) {
        super(success, responseExtras, exception, flowId);
    }
}
