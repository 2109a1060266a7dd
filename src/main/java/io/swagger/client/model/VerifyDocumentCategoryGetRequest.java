package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyDocumentCategoryGetRequest
 */
public class VerifyDocumentCategoryGetRequest {
  @SerializedName("subjectType")
  private String subjectType = null;

  public VerifyDocumentCategoryGetRequest subjectType(String subjectType) {
    this.subjectType = subjectType;
    return this;
  }
}
