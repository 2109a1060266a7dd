/*
 * Login outcome that adds an optional JWT to BaseLoginResult. The JWT constructor always reports
 * success, the boolean constructor leaves jwt null, and the exception constructor reports failure
 * and passes the error to the base class.
 */
package unnamed;

import io.codevo.odea.sealmfa.exception.SealLoginException;

import java.util.Map;

@MetadataKeep
public class SealLoginResult extends
        BaseLoginResult<SealLoginException> {

    /**
     * Null unless the object was built with the JWT constructor.
     */
    private String jwt;

    public SealLoginResult(String jwt,
                 Map<String, String> additionalData,
                 String actionId) {
        super(true,
                additionalData,
                actionId);
        this.jwt = jwt;
    }

    public SealLoginResult(boolean success,
                 Map<String, String> additionalData,
                 String actionId) {
        super(success,
                additionalData,
                actionId);
    }

    public SealLoginResult(SealLoginException throwable,
                           Map<String, String> additionalData,
                           String actionId) {
        super(false,
                additionalData,
                throwable,
                actionId);
    }

    public String getJwt() {
        return jwt;
    }
}
