package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyAppointmentSaveMobileRequest
 */
public class SignedMessageVerifyAppointmentSaveMobileRequest {
  @SerializedName("message")
  private VerifyAppointmentSaveMobileRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyAppointmentSaveMobileRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
