package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyAppointmentListMobileRequest
 */
public class SignedMessageVerifyAppointmentListMobileRequest {
  @SerializedName("message")
  private VerifyAppointmentListMobileRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyAppointmentListMobileRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
