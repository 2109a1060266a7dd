package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyCallTypeNameListRequest
 */
public class SignedMessageVerifyCallTypeNameListRequest {
  @SerializedName("message")
  private VerifyCallTypeNameListRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyCallTypeNameListRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
