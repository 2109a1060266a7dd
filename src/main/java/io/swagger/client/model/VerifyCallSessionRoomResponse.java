package io.swagger.client.model;

/**
 * VerifyCallSessionRoomResponse
 */
public class VerifyCallSessionRoomResponse extends BaseResponse {
}
