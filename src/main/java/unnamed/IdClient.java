package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzp;

/**
 * Lost internal of a bundled library, written from its callers (AppInstanceIdRunnable): only the members they use.
 */
public interface IdClient {
    String j(zzp metadata) throws RemoteException;
}
