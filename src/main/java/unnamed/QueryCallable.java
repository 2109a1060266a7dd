/*
 * Callable that runs one store query with the scope, key and filter captured at construction. call
 * first runs the host service's checkReady, then passes the store to requireInitialized, and only
 * then queries; any exception from these steps propagates out of call.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    public final ServiceHost host;
    public final String scope;
    public final String key;
    public final String filter;

    public QueryCallable(ServiceHost host, String scope, String key, String filter) {
        this.host = host;
        this.scope = scope;
        this.key = key;
        this.filter = filter;
    }

    public final Object call() throws Exception {
        ServiceHost host = this.host;
        host.service.checkReady();
        DataStore store = host.service.store;
        ComponentChecks.requireInitialized(store);
        return store.query(this.scope, this.key, this.filter);
    }
}
