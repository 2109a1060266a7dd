package io.swagger.client.model;

/**
 * VerifyCallGenericIdDocAddResponse
 */
public class VerifyCallGenericIdDocAddResponse extends BaseResponse {
}
