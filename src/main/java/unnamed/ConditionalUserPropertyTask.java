/*
 * Task that asks the client's MeasurementDelegate for the conditional user properties of one app
 * id and origin, with the SaveStateBundle as the callback, and sends that callback a null result
 * from onFinished.
 */
package unnamed;

import android.os.RemoteException;

public final class ConditionalUserPropertyTask extends GuardedTask {
    public final ActivityDispatcher client;
    public final String appId;
    public final String origin;
    public final SaveStateBundle callback;

    public ConditionalUserPropertyTask(final ActivityDispatcher client, final String appId, final String origin, final SaveStateBundle callback) {
        super(client, true);
        this.client = client;
        this.appId = appId;
        this.origin = origin;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        final MeasurementDelegate delegate = client.delegate;
        // The client's delegate must be set before execute runs; it is null-checked before the
        // call.
        NullChecks.checkNotNull(delegate);
        delegate.getConditionalUserProperties(this.appId, this.origin, this.callback);
    }

    @Override
    public final void onFinished() {
        this.callback.sendResult(null);
    }
}
