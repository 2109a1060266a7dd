package io.swagger.client.model;

/**
 * VerifyMobileCallBusinessDocumentArray
 */
public class VerifyMobileCallBusinessDocumentArray {
}
