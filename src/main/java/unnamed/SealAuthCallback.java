/*
 * Completion callback that carries everything one authorization step needs: parameters, flow,
 * callback, state, listener, stub, result map and a semaphore. When onResult fires, it forwards
 * all of these together with the outcome to the authenticator's onAuthorizationResult. It does no
 * work of its own, so the step resumes with the same objects it started with.
 */
package unnamed;

import io.codevo.odea.sealmfa.ErrorResponseDTO;
import io.codevo.odea.sealmfa.SealAuthenticator;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

public final class SealAuthCallback implements CompletionCallback {

    public final SealAuthenticator authenticator;
    public final TransactionAuthorizationParams params;
    public final AuthorizationFlow flow;
    public final AuthorizationCallback callback;
    public final AuthorizationState state;
    public final SealListener listener;
    public final StubSubclass stub;
    /**
     * Declared as a Map although a HashMap is passed in; the authenticator receives this same
     * instance.
     */
    public final Map results;
    public final Semaphore semaphore;

    public SealAuthCallback(
            SealAuthenticator authenticator,
            TransactionAuthorizationParams params,
            AuthorizationFlow flow,
            AuthorizationCallback callback,
            AuthorizationState state,
            SealListener listener,
            StubSubclass stub,
            HashMap results,
            Semaphore semaphore) {
        this.authenticator = authenticator;
        this.params = params;
        this.flow = flow;
        this.callback = callback;
        this.state = state;
        this.listener = listener;
        this.stub = stub;
        this.results = results;
        this.semaphore = semaphore;
    }

    @Override
    public final void onResult(boolean success, Object data, Object error) {
        // Void has no instances, so data must be null here; any non-null data, or an error that is
        // not an ErrorResponseDTO, throws ClassCastException before the authenticator is called.
        this.authenticator.onAuthorizationResult(
                this.params,
                this.flow,
                this.callback,
                this.state,
                this.listener,
                this.stub,
                this.results,
                this.semaphore,
                success,
                (Void) data,
                (ErrorResponseDTO) error);
    }
}
