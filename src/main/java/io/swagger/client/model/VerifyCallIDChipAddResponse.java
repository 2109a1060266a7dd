package io.swagger.client.model;

/**
 * VerifyCallIDChipAddResponse
 */
public class VerifyCallIDChipAddResponse extends BaseResponse {
}
