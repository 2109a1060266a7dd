package io.swagger.client.model;

/**
 * VerifyMobileCallBusinessStaffRemoveResponse
 */
public class VerifyMobileCallBusinessStaffRemoveResponse extends BaseResponse {
}
