package unnamed;

import android.content.Context;
import android.os.Looper;

/** A client of a platform service; ReflectiveAdapter holds one as its target, ClientFactory builds one. */
public class ServiceClient implements ApiSpec.Client {
    public ServiceClient() {
    }

    public ServiceClient(Context context, Looper looper, ClientConfig clientConfig, ConnectedCallback connectedCallback, FailedConnectionListener failedListener) {
    }
}
