/*
 * Implements the server side of a binder interface registered under the ICertData descriptor.
 * handleTransaction dispatches on the transaction code and writes "no exception" before each reply
 * payload. Both replies read from CertDataImpl, so a concrete subclass must be a CertDataImpl or
 * the cast fails.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class CertDataStub extends BinderStub
    implements CertDataApi
{
    public CertDataStub()
    {
        super("com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel1)
        throws RemoteException
    {
        // Code 1 replies with the bytes wrapper as a binder and code 2 with the int hash; any
        // other code returns false to tell the binder machinery it was not handled.
        switch(i)
        {
            case 1:
                IObjectWrapper remoteObject = ((CertDataImpl)this).getBytesWrapper();
                parcel1.writeNoException();
                ParcelWriter.writeBinder(parcel1, remoteObject);
                break;

            case 2:
                int j = ((CertDataImpl)this).hash;
                parcel1.writeNoException();
                parcel1.writeInt(j);
                break;

            default:
                return false;
        }
        return true;
    }
    
    /**
     * The static block assigns DESCRIPTOR_VERSION once at class load, and the value stays 0.
     */
    static
    {
        DESCRIPTOR_VERSION = 0;
    }

    public static final int DESCRIPTOR_VERSION;
}
