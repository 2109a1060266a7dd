package io.swagger.client.model;

/**
 * VerifyDocumentSignSetMobileResponse
 */
public class VerifyDocumentSignSetMobileResponse extends BaseResponse {
}
