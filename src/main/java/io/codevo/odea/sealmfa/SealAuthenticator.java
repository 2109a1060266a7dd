package io.codevo.odea.sealmfa;

import java.util.Map;
import java.util.concurrent.Semaphore;

import unnamed.AuthorizationCallback;
import unnamed.AuthorizationFlow;
import unnamed.AuthorizationState;
import unnamed.SealListener;
import unnamed.StubSubclass;
import unnamed.TransactionAuthorizationParams;

/**
 * Lost part of the SDK, written from its callers (unnamed/SealAuthCallback, which hands it an
 * authorization's outcome with the context it kept): only the members they use. The SDK's built
 * authorization (SealFlows) reports its outcome itself and has no such step.
 */
public interface SealAuthenticator {
    void onAuthorizationResult(TransactionAuthorizationParams params, AuthorizationFlow flow, AuthorizationCallback callback,
                               AuthorizationState state, SealListener listener, StubSubclass stub, Map results, Semaphore semaphore,
                               boolean success, Void data, ErrorResponseDTO error);
}
