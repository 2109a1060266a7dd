package unnamed;

import com.valranix.appconnect.sdk.iamessaging.DisplayedInAppRecordManager;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Forwards the Boolean result, together with the captured id, list and latch, to the manager's
 * static handler. A result that is not a Boolean fails the cast.
 */
public final class InAppRecordCallback implements Callback {

    public final DisplayedInAppRecordManager manager;
    public final String recordId;
    public final List records;
    public final CountDownLatch latch;

    public InAppRecordCallback(DisplayedInAppRecordManager manager, String recordId, ArrayList records, CountDownLatch latch) {
        this.manager = manager;
        this.recordId = recordId;
        this.records = records;
        this.latch = latch;
    }

    @Override
    public final void onComplete(Object arg1) {
        DisplayedInAppRecordManager.a(this.manager, this.recordId, this.records, this.latch, (Boolean) arg1);
    }
}
