package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyCallBusinessCheckRequest
 */
public class SignedMessageVerifyCallBusinessCheckRequest {
  @SerializedName("message")
  private VerifyCallBusinessCheckRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyCallBusinessCheckRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
