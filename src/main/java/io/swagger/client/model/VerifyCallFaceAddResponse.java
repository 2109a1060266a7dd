package io.swagger.client.model;

/**
 * VerifyCallFaceAddResponse
 */
public class VerifyCallFaceAddResponse extends BaseResponse {
}
