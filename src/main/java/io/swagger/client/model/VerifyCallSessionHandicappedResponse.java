package io.swagger.client.model;

/**
 * VerifyCallSessionHandicappedResponse
 */
public class VerifyCallSessionHandicappedResponse extends BaseResponse {
}
