package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.vision.zzae;
import com.google.android.gms.internal.vision.zzag;
import com.google.android.gms.internal.vision.zzn;

public final class NativeTextRecognizerProxy extends BinderProxy implements IVisionDetector
{

    public NativeTextRecognizerProxy(IBinder binder)
    {
        // This token is written first in every request, so it must match the remote service's
        // interface.
        super("com.google.android.gms.vision.text.internal.client.INativeTextRecognizer", binder);
    }

    @Override
    public final void close()
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        Parcel parcel1 = Parcel.obtain();
        try {
            // Transaction code 2 closes and code 3 detects. The numbers must match the remote
            // interface's order.
            remote.transact(2, parcel, parcel1, 0);
            // Rethrows any exception the remote side wrote into the reply.
            parcel1.readException();
        } finally {
            parcel.recycle();
            parcel1.recycle();
        }
    }

    @Override
    public final zzae[] detect(ActivityRef iobjectwrapper, zzn metadata, zzag options)
        throws RemoteException
    {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        int flag = LoaderHolder.defaultValue;
        parcel.writeStrongBinder(iobjectwrapper);
        // Writes 1 before each parcelable to mark it as present ahead of its contents.
        parcel.writeInt(1);
        metadata.writeToParcel(parcel, 0);
        parcel.writeInt(1);
        options.writeToParcel(parcel, 0);
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(3, parcel, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        // The reply is read after the request parcel is recycled, then it is recycled itself.
        zzae[] result = reply.createTypedArray(zzae.CREATOR);
        reply.recycle();
        return result;
    }
}
