package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageAuthTokenRequest
 */
public class SignedMessageAuthTokenRequest {
  @SerializedName("message")
  private AuthTokenRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(AuthTokenRequest message) {
    this.message = message;
  }

  public SignedMessageAuthTokenRequest signature(MessageSignature signature) {
    this.signature = signature;
    return this;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
