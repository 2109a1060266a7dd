package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyCallSessionAddRequest
 */
public class SignedMessageVerifyCallSessionAddRequest {
  @SerializedName("message")
  private VerifyCallSessionAddRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyCallSessionAddRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
