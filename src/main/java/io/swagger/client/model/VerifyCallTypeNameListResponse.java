package io.swagger.client.model;

/**
 * VerifyCallTypeNameListResponse
 */
public class VerifyCallTypeNameListResponse extends BaseResponse {
}
