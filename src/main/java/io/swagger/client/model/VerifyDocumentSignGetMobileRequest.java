package io.swagger.client.model;

/**
 * VerifyDocumentSignGetMobileRequest
 */
public class VerifyDocumentSignGetMobileRequest {
}
