package unnamed;

import io.grpc.ClientCall;
import io.grpc.ForwardingClientCallListener;

/** A client call listener that forwards the responses to the listener it wraps. */
public class DateHeaderListener extends ForwardingClientCallListener.SimpleForwardingClientCallListener {
    public DateHeaderListener(ClientCall.Listener delegate) {
        super(delegate);
    }
}
