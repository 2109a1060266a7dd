package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * The outcome of a Seal MFA flow: success, the extras the server answered, the flow's id, the
 * trace id the request carried and, on failure, the flow's exception.
 */
public class BaseLoginResult<E extends Exception> {
    private final boolean success;
    private final Map<String, String> responseExtras;
    private final E exception;
    private final String flowId;
    private String traceId;

    public BaseLoginResult(boolean success, Map<String, String> responseExtras, String flowId) {
        this(success, responseExtras, null, flowId);
    }

    public BaseLoginResult(boolean success, Map<String, String> responseExtras, E exception, String flowId) {
        this.success = success;
        this.responseExtras = responseExtras != null ? responseExtras : Collections.<String, String>emptyMap();
        this.exception = exception;
        this.flowId = flowId;
    }

    public boolean isSuccess() {
        return success;
    }

    public Map<String, String> getResponseExtras() {
        return responseExtras;
    }

    public E getException() {
        return exception;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getTraceId() {
        return traceId;
    }

    public BaseLoginResult<E> setTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }
}
