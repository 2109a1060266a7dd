/*
 * Callback contract for a finished request, passing the URL, response code, any error, the body
 * bytes and the headers.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ResponseCallback {

    void onResponse(String urlString, int responseCode, Throwable throwable, byte[] response, Map<String, List<String>> headers);
}
