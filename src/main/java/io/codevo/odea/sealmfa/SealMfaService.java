package io.codevo.odea.sealmfa;

import java.util.Map;
import java.util.concurrent.Semaphore;

import unnamed.SealListener;
import unnamed.SealRequest;
import unnamed.SealResult;
import unnamed.StubSubclass;
import unnamed.TransactionAuthorizationParams;

/**
 * Lost part of the SDK, written from its callers (unnamed/SealCompletion, which runs one of its
 * calls later as a flag or a result callback): only the members they use. The SDK's built flows
 * (SealFlows) have no such deferred step.
 */
public interface SealMfaService {
    /** Which callback a deferred call ends in; no caller names one. */
    enum CallbackType {
    }

    void handleError(String requestKey, ErrorResponseDTO error, Throwable throwable, CallbackType callbackType,
                     TransactionAuthorizationParams params, Map extras, SealListener listener, boolean flag);

    void handleResult(Long requestKey, CallbackType callbackType, SealRequest request, Map extras,
                      TransactionAuthorizationParams params, Semaphore semaphore, StubSubclass listener, SealResult result);
}
