package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyCallBusinessStaffCheckRequest
 */
public class SignedMessageVerifyCallBusinessStaffCheckRequest {
  @SerializedName("message")
  private VerifyCallBusinessStaffCheckRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyCallBusinessStaffCheckRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
