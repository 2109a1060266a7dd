package io.swagger.client.api;

import io.swagger.client.ApiClient;
import io.swagger.client.ApiException;
import io.swagger.client.model.CoreStatusResponse;

/**
 * Health check of the back office.
 */
public class StatusApi {

    private ApiClient apiClient;

    /**
     * Each API object gets a client of its own.
     */
    public StatusApi() {
        apiClient = new ApiClient();
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    /**
     * GET /api/Status/Get
     */
    public CoreStatusResponse apiStatusGetGet() throws ApiException {
        return apiClient.<CoreStatusResponse>execute(apiClient.buildCall("GET", "/api/Status/Get", null), CoreStatusResponse.class).getData();
    }
}
