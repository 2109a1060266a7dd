package unnamed;

import android.util.Log;

import com.torletor.idverify.activitylog.TxnCode;
import com.valrevia.enverify.service.ServiceCall;

/**
 * The SDK's progress log: each transaction code goes to the back office as a call log (queued by
 * ServiceCall until a session exists); info lines go to logcat only.
 */
public final class EnVerifyLogger {
    public static EnVerifyLogger instance;
    public static ServiceCall serviceCall;

    /** Posts the code with its non-null details, joined by a tab. */
    public void t(String tag, TxnCode code, String detail, String extra) {
        StringBuilder message = new StringBuilder();
        if (detail != null) {
            message.append(detail);
        }
        if (extra != null && !extra.isEmpty()) {
            message.append(message.length() > 0 ? "\t" : "").append(extra);
        }
        Log.i(tag, code.name() + " " + message);
        serviceCall.postCallLog(code.name(), message.toString());
    }

    public void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
