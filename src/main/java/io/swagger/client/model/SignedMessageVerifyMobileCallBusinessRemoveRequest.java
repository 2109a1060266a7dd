package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyMobileCallBusinessRemoveRequest
 */
public class SignedMessageVerifyMobileCallBusinessRemoveRequest {
  @SerializedName("message")
  private VerifyMobileCallBusinessRemoveRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyMobileCallBusinessRemoveRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
