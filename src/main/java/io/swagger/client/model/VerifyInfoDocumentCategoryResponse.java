package io.swagger.client.model;

/**
 * VerifyInfoDocumentCategoryResponse
 */
public class VerifyInfoDocumentCategoryResponse extends BaseResponse {
}
