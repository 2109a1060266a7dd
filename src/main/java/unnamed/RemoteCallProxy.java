package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteCallProxy extends RemoteApiCall {

    public RemoteCallProxy(ApiCallOwner activityRegisterClientCallback) {
        super(activityRegisterClientCallback, 1);
    }

    @Override
    public final void invokeRemote(Api.Client client) throws RemoteException {
        // The client must be an InstallClient whose service is an InstallServiceProxy.
        RemoteProxy proxy = (InstallServiceProxy) ((InstallClient) client).getService();
        InstallCallback callback = new InstallCallback(this);
        Parcel parcel = proxy.obtainRequest();
        ParcelUtils.writeBinder(parcel, callback);
        try {
            // Sends code 1 with flag 1 (one-way) and no reply parcel. The result comes back
            // through the callback.
            proxy.remote.transact(1, parcel, null, 1);
        } finally {
            // The parcel is recycled even if transact throws.
            parcel.recycle();
        }
    }
}
