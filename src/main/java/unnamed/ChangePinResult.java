package unnamed;

import io.codevo.odea.sealmfa.exception.SealChangePinException;

import java.util.Map;

/** The outcome of a Seal MFA PIN change flow. */
public class ChangePinResult extends BaseLoginResult<SealChangePinException> {
    public ChangePinResult(boolean success, Map<String, String> responseExtras, SealChangePinException exception, String flowId) {
        super(success, responseExtras, exception, flowId);
    }
}
