package unnamed;

import io.codevo.odea.sealmfa.exception.SealAuthorizationException;

import java.util.Map;

/** The outcome of a Seal MFA transaction authorization flow. */
public class AuthorizationResult extends BaseLoginResult<SealAuthorizationException> {
    public AuthorizationResult(boolean success, Map<String, String> responseExtras, SealAuthorizationException exception, String flowId) {
        super(success, responseExtras, exception, flowId);
    }
}
