package io.swagger.client.model;

/**
 * VerifyAppointmentListMobileResponse
 */
public class VerifyAppointmentListMobileResponse extends BaseResponse {
}
