/*
 * Connects to a remote logging service through the ServiceClient base class by supplying the start
 * action, the binder interface descriptor and a minimum APK version. When a binder arrives,
 * createServiceInterface turns it into a service interface the rest of the client can call.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class ClearcutLoggerClient extends ServiceClient {
    public ClearcutLoggerClient(Context context, Looper looper, ClientConfig clientConfig, GoogleApiClient.ConnectionCallbacks connectionListener, GoogleApiClient.OnConnectionFailedListener failureListener) {
        super(context, looper, 40, clientConfig, connectionListener, failureListener);
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.clearcut.service.START";
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.clearcut.internal.IClearcutLoggerService");
        // queryLocalInterface returns an object only when the binder was registered in this
        // process under that descriptor, so any other binder is wrapped in a proxy.
        return queryLocalInterface instanceof ClearcutServiceInterface ? (ClearcutServiceInterface) queryLocalInterface : new ClearcutServiceProxy(iBinder);
    }

    @Override
    public final int getMinApkVersion() {
        return 11925000;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.clearcut.internal.IClearcutLoggerService";
    }
}
