package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallGenericIdDocModel
 */
public class VerifyCallGenericIdDocModel {
  @SerializedName("documentContent")
  private String documentContent = null;

  public VerifyCallGenericIdDocModel documentContent(String documentContent) {
    this.documentContent = documentContent;
    return this;
  }
}
