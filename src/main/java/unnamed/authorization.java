package unnamed;

import io.codevo.odea.sealmfa.exception.SealException;

import java.util.Map;

/** The outcome of a Seal MFA  flow. */
public class authorization extends BaseLoginResult<SealException> {
    public authorization(boolean success, Map<String, String> responseExtras, SealException exception, String flowId) {
        super(success, responseExtras, exception, flowId);
    }
}
