/*
 * Fetches the verify settings for the current user's call type and reports them to a listener.
 * getSetting puts the call type in a request body, wraps it with a signature in a signed message,
 * and sends it asynchronously through the verify API. The anonymous callback turns the reply into
 * one listener call: onSuccess only when the response reports success, otherwise onFailure with
 * the exception's message or the server's result message. Progress events are dropped.
 */
package com.valrevia.enverify.service;

import com.valrevia.enverify.helpers.RequestHelpers;
import com.valrevia.enverify.models.User;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.SignedMessageVerifyCallParameterGetRequest;
import io.swagger.client.model.VerifyCallParameterGetRequest;
import io.swagger.client.model.VerifyMobileParameterGetResponse;

import java.util.List;
import java.util.Map;

public class GetSettingService {
    public final String tag = this.getClass().getSimpleName();

    public final GetSettingServiceListener listener;

    public GetSettingService(GetSettingServiceListener listener) {
        this.listener = listener;
    }


    public void getSetting() {
        SignedMessageVerifyCallParameterGetRequest signedMessageParameterRequest = new SignedMessageVerifyCallParameterGetRequest();
        VerifyCallParameterGetRequest body = new VerifyCallParameterGetRequest();

        // The type must be set before the signature is computed on the next lines, because the
        // signature is built from this body.
        body.setType(User.getInstance().getCallType());

        signedMessageParameterRequest.setMessage(body);
        // The signature covers the body as it stands now, so any change to the body after this
        // line is not reflected in it.
        signedMessageParameterRequest.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(body));

        ApiCallback verifyApiCallback = new ApiCallback<VerifyMobileParameterGetResponse>() {

            @Override
            public void onFailure(ApiException exception, int statusCode, Map<String, List<String>> responseHeaders) {
                listener.onFailure(exception.getMessage());
            }

            @Override
            public void onSuccess(VerifyMobileParameterGetResponse response, int statusCode, Map<String, List<String>> responseHeaders) {

                if (response.isIsSuccessful()) {
                    listener.onSuccess(response);
                } else {
                    // When the server returns no result object, the listener gets a null message,
                    // so listeners must accept a null error string.
                    listener.onFailure(response.getResult() != null ? response.getResult().getMessage() : null);
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

            }
        };

        try {

            ServiceApis.getInstance().getVerifyApi().apiVerifySettingGetPostAsync(signedMessageParameterRequest, verifyApiCallback);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    public interface GetSettingServiceListener {
        void onSuccess(VerifyMobileParameterGetResponse response);

        void onFailure(String error);
    }
}
