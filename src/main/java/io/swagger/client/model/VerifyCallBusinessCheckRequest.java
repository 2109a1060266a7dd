package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallBusinessCheckRequest
 */
public class VerifyCallBusinessCheckRequest {
  @SerializedName("taxNumber")
  private String taxNumber = null;

  public void setTaxNumber(String taxNumber) {
    this.taxNumber = taxNumber;
  }
}
