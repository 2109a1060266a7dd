package io.swagger.client.api;

import io.swagger.client.ApiClient;

/**
 * The auth calls other than the token; the SDK only builds this object and sets its base path.
 */
public class AuthApi {

    private ApiClient apiClient;

    /**
     * Each API object gets a client of its own.
     */
    public AuthApi() {
        apiClient = new ApiClient();
    }

    public ApiClient getApiClient() {
        return apiClient;
    }
}
