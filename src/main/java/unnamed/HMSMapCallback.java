package unnamed;

import com.valranix.appconnect.sdk.actionbased.dao.ActionBasedDao;
import com.valranix.appconnect.sdk.util.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.huawei.hms.rn.map.HMSMapView;

/**
 * Serves two unrelated callers. Only the method matching the constructor that was used may be
 * called; the other one fails its casts.
 */
public final class HMSMapCallback implements Callback, MapReadyListener {

    public final int requestId;
    public final Object target;
    public final Object payload;

    /**
     * The promise and params stored here are used only by onResult.
     */
    public HMSMapCallback(int requestId, ReadableMap params, Promise promise) {
        this.requestId = requestId;
        this.target = promise;
        this.payload = params;
    }

    /**
     * The callback and entity stored here are used only by onComplete.
     */
    public HMSMapCallback(Callback target, int requestId, ActionEntity payload) {
        this.target = target;
        this.requestId = requestId;
        this.payload = payload;
    }

    @Override
    public final void onComplete(Object arg1) {
        ActionBasedDao.d(
                (Callback) this.target,
                this.requestId,
                (ActionEntity) this.payload,
                (Integer) arg1);
    }

    @Override
    public final void onResult(MapHandle arg2) {
       HMSMapView.Module.c(this.requestId, (Promise) this.target, (ReadableMap) this.payload, arg2);
    }
}
