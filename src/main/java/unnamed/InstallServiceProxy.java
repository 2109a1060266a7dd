package unnamed;

import android.os.IBinder;

/**
 * Lost internal of Play services' install API (the proxy of the install service), written from its callers
 * (RemoteCallProxy): only the members they use.
 */
public class InstallServiceProxy extends RemoteProxy {
    public InstallServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
