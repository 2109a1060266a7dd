/*
 * Messenger request whose reply carries no data. isOneWay reports true, and handleResponse
 * completes the task with null when the reply bundle has ack set to true. In every other case it
 * fails the request.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zzs;

/** Request whose response only has to carry an "ack". */
public final class OneWayRequest extends MessengerRequest {
    public OneWayRequest(int id, int what, Bundle data) {
        super(id, what, data);
    }

    @Override
    public final boolean isOneWay() {
        return true;
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        // A missing ack key reads as false, so an empty bundle fails the request.
        if (bundle.getBoolean("ack", false)) {
            if (Log.isLoggable("MessengerIpcClient", 3)) {
                // The result is discarded; this runs only when debug-level (3) logging is enabled
                // for the tag.
                toString();
            }
            this.task.setResult(null);
        } else {
            fail(new zzs("Invalid response to one way request", null));
        }
    }
}
