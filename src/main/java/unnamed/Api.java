/*
 * Describes one API by a name, a builder that creates its client, and a key object for that client
 * type, with the options type fixed by the generic parameter. The builder's legacy method forwards
 * to buildClient, and the default buildClient throws, so a working builder must override
 * buildClient. Clients built this way expose connection state, sign-in and scope needs, and remote
 * service access through the Client interface.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class Api<O extends Api.ApiOptions> {

    public final String name;

    public final AbstractClientBuilder clientBuilder;
    public final ClientKey clientKey;

    /**
     * The shared type parameter C makes the builder and key agree on one client type, but the
     * fields are raw, so that match is only enforced here at construction.
     */
    public <C extends Client> Api(String name,
                                  AbstractClientBuilder<C, O> client, ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = client;
        this.clientKey = clientKey;
    }

    public interface ApiOptions {
        /**
         * One shared empty-options instance; the int constructor ignores its argument.
         */
        NoOptions NO_OPTIONS = new NoOptions(0);

        final class NoOptions implements ApiOptions {
            public NoOptions() {
            }

            public NoOptions(int i) {
            }
        }

        interface HasAccountOptions extends ApiOptions {

            Account getAccount();
        }

        interface SignInOptions extends ApiOptions {

            GoogleSignInAccount getGoogleSignInAccount();
        }
    }

    public static abstract class ScopeProvider<T, O> {

        /**
         * Default builders report no implied scopes; subclasses override to add them.
         */
        public List getImpliedScopes(GoogleSignInOptions options) {
            return Collections.emptyList();
        }
    }

    public static abstract class AbstractClientBuilder<T extends Client, O> extends ScopeProvider<T, O> {

        public T buildClient(Context context, Looper looper, ClientConfig config, O o, ConnectedHandler connectedHandler, FailedHandler failedHandler) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }

        @Deprecated
        public T buildClientLegacy(Context context, Looper looper, ClientConfig config, O o, ClientConnection.Callbacks callbacks, ClientConnection.FailureCallbacks failureCallbacks) {
            // Overriding buildClient alone is enough, since this legacy entry point passes its
            // callbacks straight through to it.
            return this.buildClient(context, looper, config, o, callbacks, failureCallbacks);
        }

    }

    public interface Client {

        boolean isConnected();

        boolean isConnecting();

        void checkAvailability(BaseClient.ConnectCallbacks callback);

        String getStartServiceAction();

        void connect(String reason);

        void disconnect();

        int getMinApkVersion();

        Feature[] getAvailableFeatures();

        boolean requiresSignIn();

        boolean requiresAccount();

        void dump(String prefix, PrintWriter printWriter);

        Intent getSignInIntent();

        boolean providesSignIn();

        void getRemoteService(com.google.android.gms.common.internal.IAccountAccessor request, Set<Scope> set);

        Set<Scope> getScopes();

        void getRemoteServiceCallback(ServiceCallback callback);

        String getEndpointPackageName();
    }

    public static class ClientKeyBase<C> {
    }

    /**
     * The key classes have no fields and no equals override, so two keys match only when they are
     * the same instance.
     */
    public static final class ClientKey<C extends Client> extends ClientKeyBase<C> {
    }
}
