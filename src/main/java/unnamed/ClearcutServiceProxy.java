package unnamed;

import android.os.IBinder;

/**
 * Lost internal of Play services (the proxy to a clearcut logger service in another process),
 * written from its callers (ClearcutLoggerClient): it holds the service's binder.
 */
public final class ClearcutServiceProxy implements ClearcutServiceInterface {
    private final IBinder remote;

    public ClearcutServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
