package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyCallIntegrationAddRequest
 */
public class SignedMessageVerifyCallIntegrationAddRequest {
  @SerializedName("message")
  private VerifyCallIntegrationAddRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyCallIntegrationAddRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
