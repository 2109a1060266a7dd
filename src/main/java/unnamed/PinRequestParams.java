package unnamed;

import io.codevo.odea.sealmfa.pin.PinRequestType;

import java.util.Collections;
import java.util.Map;

/**
 * A flow asking the user for a PIN: which kind (the PIN, a new one, the current and a new one, or
 * a new one because the PIN expired), how long the server still waits (ms, null when it gave no
 * limit) and the extras it answered.
 */
public class PinRequestParams {
    private final PinRequestType pinRequestType;
    private final Long remainingTime;
    private final Map<String, String> responseExtras;

    public PinRequestParams(PinRequestType pinRequestType, Long remainingTime, Map<String, String> responseExtras) {
        this.pinRequestType = pinRequestType;
        this.remainingTime = remainingTime;
        this.responseExtras = responseExtras != null ? responseExtras : Collections.<String, String>emptyMap();
    }

    public PinRequestType getPinRequestType() {
        return pinRequestType;
    }

    public Long getRemainingTime() {
        return remainingTime;
    }

    public Map<String, String> getResponseExtras() {
        return responseExtras;
    }
}
