package io.swagger.client.model;

/**
 * VerifyAvailableAppointmentListResponse
 */
public class VerifyAvailableAppointmentListResponse extends BaseResponse {
}
