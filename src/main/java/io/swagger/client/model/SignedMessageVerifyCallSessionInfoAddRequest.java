package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyCallSessionInfoAddRequest
 */
public class SignedMessageVerifyCallSessionInfoAddRequest {
  @SerializedName("message")
  private VerifyCallSessionInfoAddRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyCallSessionInfoAddRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
