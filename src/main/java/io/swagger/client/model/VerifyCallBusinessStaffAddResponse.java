package io.swagger.client.model;

/**
 * VerifyCallBusinessStaffAddResponse
 */
public class VerifyCallBusinessStaffAddResponse extends BaseResponse {
}
