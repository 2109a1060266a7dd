package unnamed;

import android.os.RemoteException;

/**
 * Lost internal of Play services' install API (a call made on the service of a connected client for an
 * owner), written from its callers (RemoteCallProxy): only the members they use.
 */
public abstract class RemoteApiCall {
    public final ApiCallOwner owner;
    public final int methodKey;

    public RemoteApiCall(ApiCallOwner owner, int methodKey) {
        this.owner = owner;
        this.methodKey = methodKey;
    }

    public abstract void invokeRemote(Api.Client client) throws RemoteException;
}
