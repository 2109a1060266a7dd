package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyMobileCallBusinessUpdateRequest
 */
public class SignedMessageVerifyMobileCallBusinessUpdateRequest {
  @SerializedName("message")
  private VerifyMobileCallBusinessUpdateRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyMobileCallBusinessUpdateRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
