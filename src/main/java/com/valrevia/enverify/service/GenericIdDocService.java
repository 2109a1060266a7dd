/*
 * Adds a generic id doc by passing a call data string to the shared ServiceCall, then logs each
 * outcome and forwards it to a caller-supplied GenericIdDocCallbacks. getInstance hands out a
 * lazily created static instance, and a null success result is turned into a failure.
 */
package com.valrevia.enverify.service;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.VerifyCallGenericIdDocAddResponse;

import java.util.List;
import java.util.Map;

public class GenericIdDocService {

    public final String tag = this.getClass().getSimpleName();
    public final ServiceCall serviceCall = ServiceCall.getInstance();

    /**
     * Creates the instance on the first call and returns the same one afterwards; the instance
     * field is declared just below.
     */
    public static GenericIdDocService getInstance() {
        if (instance == null) {
            instance = new GenericIdDocService();
        }
        return instance;
    }

    public static GenericIdDocService instance;

    public void genericIdDocAdd(String callDataInfo, GenericIdDocCallbacks<VerifyCallGenericIdDocAddResponse> listener) {
        ApiCallback<VerifyCallGenericIdDocAddResponse> apiCallback = new ApiCallback<VerifyCallGenericIdDocAddResponse>() {
            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                // The message is logged as is, with no empty-string prefix, so a null message
                // reaches postCallLog as null.
                serviceCall.postCallLog("A_GENERIC_ID_DOC_ADD_FAILURE", e.getMessage());
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onSuccess(VerifyCallGenericIdDocAddResponse result, int statusCode, Map<String, List<String>> responseHeaders) {
                if (result != null) {
                    serviceCall.postCallLog("A_GENERIC_ID_DOC_ADD_SUCCESS", "");
                    listener.onSuccess(result);
                } else {
                    serviceCall.postCallLog("A_GENERIC_ID_DOC_ADD_FAILURE", "onFailure -> response" + result);
                    // Since result is null here, the listener's message ends in ":null".
                    listener.onFailure("onFailure -> response :" + result);
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                listener.onUploadProgress(bytesWritten, contentLength, done);
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                listener.onDownloadProgress(bytesRead, contentLength, done);
            }
        };
        serviceCall.genericIdDocAdd(callDataInfo, apiCallback);
    }

    /**
     * Same shape as the appointment callbacks, with T set to the add response model.
     */
    public interface GenericIdDocCallbacks<T> {

        void onSuccess(T result);

        void onFailure(String message);

        void onUploadProgress(long bytesWritten, long l, boolean done);

        void onDownloadProgress(long bytesRead, long l, boolean b);
    }

}
