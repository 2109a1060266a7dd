package io.swagger.client.model;

/**
 * VerifyMobileDocumentBarcodeReadResponse
 */
public class VerifyMobileDocumentBarcodeReadResponse extends BaseResponse {
}
