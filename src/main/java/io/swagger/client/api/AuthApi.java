package io.swagger.client.api;

import io.swagger.client.ApiClient;

/**
 * Auth API; the SDK only builds it and sets its base path (ServiceApis.getAuthApi).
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
