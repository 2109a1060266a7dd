package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyCallSessionHandicappedRequest
 */
public class SignedMessageVerifyCallSessionHandicappedRequest {
  @SerializedName("message")
  private VerifyCallSessionHandicappedRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyCallSessionHandicappedRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
