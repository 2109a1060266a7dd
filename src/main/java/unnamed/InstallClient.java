package unnamed;

import android.os.IInterface;

/**
 * Lost internal of Play services' install API (the client connected to the install service), written from
 * its callers (RemoteCallProxy): only the members they use; how it binds the service no caller
 * tells.
 */
public abstract class InstallClient {
    public abstract IInterface getService();
}
