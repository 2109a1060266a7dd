/*
 * Requests an authentication token for a user name with a signed request. On success it installs
 * the token as the bearer token on the shared ServiceApis before telling the listener. The
 * listener, fixed at construction, gets either the token or a failure message, and the last token
 * received stays in the token field.
 */
package com.valrevia.enverify.service;

import com.valrevia.enverify.helpers.RequestHelpers;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthTokenRequest;
import io.swagger.client.model.AuthTokenResponse;
import io.swagger.client.model.SignedMessageAuthTokenRequest;

import java.util.List;
import java.util.Map;

public class Auth2TokenService {

    public final String tag = this.getClass().getSimpleName();
    public final Auth2TokenServiceListener listener;
    /**
     * Empty until a successful response arrives; a failed request leaves the previous value in
     * place.
     */
    public String token = "";

    public Auth2TokenService(Auth2TokenServiceListener listener) {
        this.listener = listener;
    }

    /**
     * Requests a token for the given user name and sets it as bearer token
     *
     * @param username user name
     */
    public void getToken(String username) {

        SignedMessageAuthTokenRequest signedRequest = new SignedMessageAuthTokenRequest();
        AuthTokenRequest request = new AuthTokenRequest();
        request.userName(username);
        request.userName(username);
        signedRequest.setMessage(request);
        // The signature is computed from the request after its user name is set and is stored
        // beside it in the signed message.
        signedRequest.signature(RequestHelpers.getInstance().getMessageSignatureModel(request));

        ApiCallback<AuthTokenResponse> callback = new ApiCallback<AuthTokenResponse>() {

            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                listener.onFailure(e.getMessage());
            }

            @Override
            public void onSuccess(AuthTokenResponse result, int statusCode, Map<String, List<String>> responseHeaders) {

                // Success needs both the flag and a non-null token. A successful flag with a null
                // token falls to the failure branch, where the listener gets null if no result
                // object came back.
                if (result.isIsSuccessful() && result.getToken() != null) {
                    token = result.getToken();
                    // The bearer token is set before onSuccess, so requests the listener starts at
                    // once already carry it.
                    ServiceApis.getInstance().setBearerToken(token);
                    listener.onSuccess(token);
                } else {
                    // On rejection the listener receives the server's message.
                    listener.onFailure(result.getResult() != null ? result.getResult().getMessage() : null);
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

            }
        };

        // If the async call throws ApiException, only a stack trace is printed and the listener is
        // never called.
        try {
            ServiceApis.getInstance()
                    .getAuth2Api()
                    .apiAuth2TokenPostAsync(signedRequest, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }

    }

    public interface Auth2TokenServiceListener {

        void onSuccess(String token);

        void onFailure(String message);
    }


}
