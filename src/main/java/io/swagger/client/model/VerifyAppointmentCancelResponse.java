package io.swagger.client.model;

/**
 * VerifyAppointmentCancelResponse
 */
public class VerifyAppointmentCancelResponse extends BaseResponse {
}
