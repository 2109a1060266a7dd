package io.swagger.client.model;

/**
 * VerifySessionInfoResponse
 */
public class VerifySessionInfoResponse extends BaseResponse {
}
