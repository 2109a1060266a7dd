package io.swagger.client.model;

/**
 * CoreStatusResponse
 */
public class CoreStatusResponse extends BaseResponse {
}
