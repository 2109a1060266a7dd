package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyAvailableAppointmentListRequest
 */
public class SignedMessageVerifyAvailableAppointmentListRequest {
  @SerializedName("message")
  private VerifyAvailableAppointmentListRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyAvailableAppointmentListRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
