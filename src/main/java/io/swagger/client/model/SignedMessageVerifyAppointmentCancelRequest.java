package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyAppointmentCancelRequest
 */
public class SignedMessageVerifyAppointmentCancelRequest {
  @SerializedName("message")
  private VerifyAppointmentCancelRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyAppointmentCancelRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
