package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Lost internal of Play services' install API (a binder proxy of the remote service), written from its
 * callers (RemoteCallProxy): only the members they use; a request parcel starts with its interface
 * token.
 */
public class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel obtainRequest() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
