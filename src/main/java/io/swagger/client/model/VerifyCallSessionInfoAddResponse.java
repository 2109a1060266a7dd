package io.swagger.client.model;

/**
 * VerifyCallSessionInfoAddResponse
 */
public class VerifyCallSessionInfoAddResponse extends BaseResponse {
}
