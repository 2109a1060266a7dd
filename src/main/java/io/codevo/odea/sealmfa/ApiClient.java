package io.codevo.odea.sealmfa;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import unnamed.ResponseCallback;

/** Sends the Seal MFA SDK's requests to the Seal server. */
public interface ApiClient {
    /**
     * Sends the request in the background; the handler and onResponse get the answer, and an
     * error body is read as errorType.
     */
    void enqueue(ApiCall.Request request, ResponseCallback handler, Function1<? super ApiCall.Response, Unit> onResponse,
                 Object tag, Class<?> errorType);

    /** Registers the device's push token; the callback gets the outcome. */
    void registerPushToken(String pushToken, DeviceTokenSource tokenSource,
                           Function3<? super Boolean, ? super Void, ? super ErrorResponseDTO, Unit> callback);
}
