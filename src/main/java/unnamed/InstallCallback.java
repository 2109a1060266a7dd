package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Lost internal of Play services' install API (the binder callback a remote call hands the service), written
 * from its callers (RemoteCallProxy): only the members they use.
 */
public class InstallCallback extends Binder implements IInterface {
    public final RemoteCallProxy call;

    public InstallCallback(RemoteCallProxy call) {
        this.call = call;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
