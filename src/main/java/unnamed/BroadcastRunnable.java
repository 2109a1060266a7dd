package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

/**
 * Hands a received intent, or the intent wrapped inside it, to the receiver and finishes the pending result.
 */
public final class BroadcastRunnable implements Runnable {

    public final IntentReceiver receiver;
    public final Intent intent;
    public final Context context;
    public final boolean hasResult;
    public final BroadcastReceiver.PendingResult pendingResult;

    public BroadcastRunnable(IntentReceiver receiver, Intent intent, Context context, boolean hasResult, BroadcastReceiver.PendingResult pendingResult) {
        this.receiver = receiver;
        this.intent = intent;
        this.context = context;
        this.hasResult = hasResult;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void run() {
        try {
            // A wrapped Intent takes precedence. Any other extra type falls back to the outer
            // intent.
            Parcelable wrappedExtra = intent.getParcelableExtra("wrapped_intent");
            Intent wrappedIntent = wrappedExtra instanceof Intent ? (Intent) wrappedExtra : null;
            int resultCode = wrappedIntent != null
                    ? receiver.handleWrappedIntent(context, wrappedIntent)
                    : receiver.handleIntent(context, intent);
            // The result code is only set when the broadcast expects a result.
            if (hasResult) {
                pendingResult.setResultCode(resultCode);
            }
        } finally {
            pendingResult.finish();
        }
    }
}
