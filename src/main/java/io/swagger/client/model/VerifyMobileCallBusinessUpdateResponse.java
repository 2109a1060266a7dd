package io.swagger.client.model;

/**
 * VerifyMobileCallBusinessUpdateResponse
 */
public class VerifyMobileCallBusinessUpdateResponse extends BaseResponse {
}
