package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallResultModel
 */
public class VerifyCallResultModel {
  @SerializedName("reference")
  private String reference = null;

  public String getReference() {
    return reference;
  }
}
