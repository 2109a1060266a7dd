/*
 * Turns a three-argument onResult call into a call to H0 on the stored ua680u4be object, adding
 * the request data, callback data, delegate and error handler captured at construction.
 */
package unnamed;

import io.codevo.odea.sealmfa.ErrorResponseDTO;
import io.codevo.odea.sealmfa.ua680u4be;

public final class ResultForwarder implements ResultCallback {
    public final RequestData requestData;
    public final CallbackData  callbackData;
    public final ResultCallback delegate;
    public final ua680u4be sealApi;
    public final ErrorHandler errorHandler;

    public ResultForwarder(ua680u4be sealApi, CallbackData callbackData, RequestData requestData, DelegateCallback delegate, ErrorHandler errorHandler) {
        this.sealApi = sealApi;
        this.callbackData = callbackData;
        this.requestData = requestData;
        this.delegate = delegate;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void onResult(boolean success, Object obj, Object errorResponse) {
        // The casts throw ClassCastException for other types; since Void cannot be instantiated,
        // obj must be null.
        this.sealApi.H0(this.callbackData, this.requestData, this.delegate, this.errorHandler, success, (Void) obj, (ErrorResponseDTO) errorResponse);
    }
}
