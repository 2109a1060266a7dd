package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyCallParameterGetRequest
 */
public class SignedMessageVerifyCallParameterGetRequest {
  @SerializedName("message")
  private VerifyCallParameterGetRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyCallParameterGetRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
