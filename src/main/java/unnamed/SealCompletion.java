/*
 * Captures every argument of one SealMfaService callback so it can be fired later. Each
 * constructor stores its own argument types in shared Object-typed fields. dispatch forwards the
 * fields to handleError, and dispatchResult forwards them to handleResult, casting each one back.
 */
package unnamed;

import io.codevo.odea.sealmfa.ErrorResponseDTO;
import io.codevo.odea.sealmfa.SealMfaService;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.Semaphore;

public final class SealCompletion implements FlagCallback, SealResultCallback {
    public final SealMfaService service;
    public final Object requestKey;
    public final SealMfaService.CallbackType callbackType;
    public final Object errorResponse;
    public final Map extras;
    public final TransactionAuthorizationParams authParams;
    public final Serializable throwable;
    public final Object listener;

    /**
     * Pairs with dispatchResult: requestKey is a Long, errorResponse a SealRequest and throwable a
     * Semaphore, so calling dispatch on this instance fails with ClassCastException at the String
     * cast of a non-null key.
     */
    public SealCompletion(SealMfaService service, Long requestKey, SealMfaService.CallbackType callbackType, SealRequest errorResponse, Map extras, TransactionAuthorizationParams authParams, Semaphore throwable, StubSubclass listener) {
        this.service = service;
        this.requestKey = requestKey;
        this.callbackType = callbackType;
        this.errorResponse = errorResponse;
        this.extras = extras;
        this.authParams = authParams;
        this.throwable = throwable;
        this.listener = listener;
    }

    /**
     * Pairs with dispatch; calling dispatchResult instead fails its casts the same way, for
     * example when a non-null String key is cast to Long.
     */
    public SealCompletion(SealMfaService service, String requestKey, ErrorResponseDTO errorResponse, Throwable throwable, SealMfaService.CallbackType callbackType, TransactionAuthorizationParams authParams, Map extras, SealListener listener) {
        this.service = service;
        this.requestKey = requestKey;
        this.errorResponse = errorResponse;
        this.throwable = throwable;
        this.callbackType = callbackType;
        this.authParams = authParams;
        this.extras = extras;
        this.listener = listener;
    }

    @Override
    public final void dispatch(boolean flag) {
        service.handleError((String) requestKey, (ErrorResponseDTO) errorResponse, (Throwable) throwable, callbackType, authParams, extras, (SealListener) listener, flag);
    }

    @Override
    public final void dispatchResult(SealResult result) {
        service.handleResult((Long) requestKey, callbackType, (SealRequest) errorResponse, extras, authParams, (Semaphore) throwable, (StubSubclass) listener, result);
    }
}
