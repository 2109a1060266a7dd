package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What every Seal MFA flow takes besides its own values: extras for the server, extra HTTP headers
 * and the trace context (W3C traceparent id and tracestate entries) the request carries.
 */
public class FlowParams {
    private Map<String, String> requestExtras = new HashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    private String traceId;
    private final Map<String, String> traceState = new LinkedHashMap<>();

    public Map<String, String> getRequestExtras() {
        return requestExtras;
    }

    /** Keeps a copy of the map. */
    public void setRequestExtras(Map<String, String> requestExtras) {
        this.requestExtras = new HashMap<>(requestExtras);
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public Map<String, String> getTraceState() {
        return traceState;
    }
}
