package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyDocumentSignSetMobileRequest
 */
public class VerifyDocumentSignSetMobileRequest {
  @SerializedName("data")
  private String data = null;

  @SerializedName("signature")
  private String signature = null;

  @SerializedName("key")
  private String key = null;

  public VerifyDocumentSignSetMobileRequest data(String data) {
    this.data = data;
    return this;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public void setKey(String key) {
    this.key = key;
  }
}
