package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/** A client of a platform service; ReflectiveAdapter holds one as its target, ClientFactory builds one. */
public class ServiceClient implements ApiSpec.Client {
    public ServiceClient() {
    }

    public ServiceClient(Context context, Looper looper, ClientConfig clientConfig, ConnectedCallback connectedCallback, FailedConnectionListener failedListener) {
    }

    /** The form a service's own client (ClearcutLoggerClient) builds it with: the service's API code and Play services' connection listeners. */
    public ServiceClient(Context context, Looper looper, int apiCode, ClientConfig clientConfig, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failureListener) {
    }

    /** The intent action that starts the service; each service's client names its own. */
    public String getStartServiceAction() {
        throw new UnsupportedOperationException("getStartServiceAction");
    }

    /** Wraps the bound service's binder; each service's client gives its own interface. */
    public IInterface createServiceInterface(IBinder binder) {
        throw new UnsupportedOperationException("createServiceInterface");
    }

    /** The oldest Play services version the service needs; each service's client names its own. */
    public int getMinApkVersion() {
        throw new UnsupportedOperationException("getMinApkVersion");
    }

    /** The binder interface descriptor of the service; each service's client names its own. */
    public String getServiceDescriptor() {
        throw new UnsupportedOperationException("getServiceDescriptor");
    }
}
