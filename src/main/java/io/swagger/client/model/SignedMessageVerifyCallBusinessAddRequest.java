package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyCallBusinessAddRequest
 */
public class SignedMessageVerifyCallBusinessAddRequest {
  @SerializedName("message")
  private VerifyCallBusinessAddRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyCallBusinessAddRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
