package io.swagger.client.model;

/**
 * VerifyAppointmentAddResponse
 */
public class VerifyAppointmentAddResponse extends BaseResponse {
}
