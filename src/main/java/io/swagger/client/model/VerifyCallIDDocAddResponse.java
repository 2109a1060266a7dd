package io.swagger.client.model;

/**
 * VerifyCallIDDocAddResponse
 */
public class VerifyCallIDDocAddResponse extends BaseResponse {
}
