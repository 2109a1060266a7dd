package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallBusinessAddRequest
 */
public class VerifyCallBusinessAddRequest {
  @SerializedName("taxNumber")
  private String taxNumber = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("type")
  private String type = null;

  @SerializedName("reference")
  private String reference = null;

  @SerializedName("data")
  private String data = null;

  public void setTaxNumber(String taxNumber) {
    this.taxNumber = taxNumber;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setReference(String reference) {
    this.reference = reference;
  }

  public void setData(String data) {
    this.data = data;
  }
}
