package unnamed;

import com.dratelix.odeabank.enverify.EnverifyManager;
import com.dratelix.odeabank.enverify.enums.EnverifyManagerEvent;

import java.util.HashMap;
import java.util.Map;

/** Hands the identity document read in self service to JS as OcrDataUpdated. */
public final class IdentityDataTask implements Runnable {
    public final Map<String, Object> data;
    public final int kind;

    public IdentityDataTask(HashMap<String, Object> data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        EnverifyManager.sendEventToIdentityInstance(EnverifyManagerEvent.OcrDataUpdated, BridgeUtils.toWritableMap(data));
    }
}
