package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyCallBusinessStaffAddRequest
 */
public class SignedMessageVerifyCallBusinessStaffAddRequest {
  @SerializedName("message")
  private VerifyCallBusinessStaffAddRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyCallBusinessStaffAddRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
