package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyCallSessionCloseRequest
 */
public class SignedMessageVerifyCallSessionCloseRequest {
  @SerializedName("message")
  private VerifyCallSessionCloseRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyCallSessionCloseRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
