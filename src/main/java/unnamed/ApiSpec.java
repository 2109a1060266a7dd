package unnamed;

import android.content.Context;
import android.os.Looper;

/**
 * Lost internal of Play services (an API's client builder and client types), written from its
 * callers (ClientFactory, ServiceClient): only the members they use.
 */
public final class ApiSpec {
    private ApiSpec() {
    }

    public interface Client {
    }

    public abstract static class AbstractClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientConfig clientConfig, Object options, ConnectedCallback connectedCallback, FailedConnectionListener failedListener);
    }
}
