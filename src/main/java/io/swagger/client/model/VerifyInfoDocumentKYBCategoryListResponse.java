package io.swagger.client.model;

/**
 * VerifyInfoDocumentKYBCategoryListResponse
 */
public class VerifyInfoDocumentKYBCategoryListResponse extends BaseResponse {
}
