package io.swagger.client.model;

/**
 * VerifyCallIntegrationAddResponse
 */
public class VerifyCallIntegrationAddResponse extends BaseResponse {
}
