package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyCallSessionRoomRequest
 */
public class SignedMessageVerifyCallSessionRoomRequest {
  @SerializedName("message")
  private VerifyCallSessionRoomRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyCallSessionRoomRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
