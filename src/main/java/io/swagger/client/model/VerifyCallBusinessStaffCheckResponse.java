package io.swagger.client.model;

/**
 * VerifyCallBusinessStaffCheckResponse
 */
public class VerifyCallBusinessStaffCheckResponse extends BaseResponse {
}
