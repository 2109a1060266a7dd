package unnamed;

import java.util.List;
import java.util.Map;

/** Takes the server's answer to a device registration; the answer is only logged. */
public final class SignedTokenHandler implements ResponseCallback {
    @Override
    public void onResponse(String urlString, int responseCode, Throwable throwable, byte[] response, Map<String, List<String>> headers) {
        if (throwable != null) {
            PushLog.traceError("$STH1$ " + responseCode, throwable);
        } else {
            PushLog.trace("$STH0$ " + responseCode);
        }
    }
}
