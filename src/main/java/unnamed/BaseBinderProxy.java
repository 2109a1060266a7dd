package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Lost internal of a bundled library, written from its callers (MarkerDelegateProxy): only the members they use.
 */
public abstract class BaseBinderProxy implements IInterface {
    public final String descriptor;
    public final IBinder remote;

    public BaseBinderProxy(String descriptor, IBinder remote) {
        this.descriptor = descriptor;
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A request parcel that starts with the interface's descriptor. */
    public final Parcel obtainRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the request and gives the reply, whose remote exception (if any) is thrown; the request is recycled. */
    public final Parcel transactWithReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /** Sends the request, throws the reply's remote exception (if any) and recycles both parcels. */
    public final void transactVoid(int code, Parcel data) throws RemoteException {
        transactWithReply(code, data).recycle();
    }
}
