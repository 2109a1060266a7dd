package unnamed;

import io.grpc.ClientCall;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;

/**
 * Forwarding client call that wraps the response listener in a {@link DateHeaderListener}.
 */
public final class WrappedClientCall extends ForwardingClientCall.SimpleForwardingClientCall {

    public WrappedClientCall(ClientCall delegate) {
        super(delegate);
    }

    @Override
    public final void start(ClientCall.Listener responseListener, Metadata headers) {
        // Every response goes through DateHeaderListener before it reaches the caller's listener;
        // headers are passed on as given.
        super.start(new DateHeaderListener(responseListener), headers);
    }
}
