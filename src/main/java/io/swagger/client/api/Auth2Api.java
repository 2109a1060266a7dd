package io.swagger.client.api;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthTokenResponse;
import io.swagger.client.model.SignedMessageAuthTokenRequest;

import okhttp3.Call;

/**
 * Token for the Verify calls.
 */
public class Auth2Api {

    private ApiClient apiClient;

    /**
     * Each API object gets a client of its own.
     */
    public Auth2Api() {
        apiClient = new ApiClient();
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    /**
     * POST /api/Auth2/Token
     */
    public Call apiAuth2TokenPostAsync(SignedMessageAuthTokenRequest body, ApiCallback<AuthTokenResponse> callback) throws ApiException {
        Call call = apiClient.buildCall("POST", "/api/Auth2/Token", body);
        apiClient.executeAsync(call, AuthTokenResponse.class, callback);
        return call;
    }
}
