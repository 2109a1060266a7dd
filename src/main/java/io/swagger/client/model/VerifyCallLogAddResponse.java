package io.swagger.client.model;

/**
 * VerifyCallLogAddResponse
 */
public class VerifyCallLogAddResponse extends BaseResponse {
}
