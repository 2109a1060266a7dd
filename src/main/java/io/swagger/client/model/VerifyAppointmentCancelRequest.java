package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyAppointmentCancelRequest
 */
public class VerifyAppointmentCancelRequest {
  @SerializedName("identityNo")
  private String identityNo = null;

  @SerializedName("identityType")
  private String identityType = null;

  @SerializedName("callType")
  private String callType = null;

  public void setIdentityNo(String identityNo) {
    this.identityNo = identityNo;
  }

  public void setIdentityType(String identityType) {
    this.identityType = identityType;
  }

  public VerifyAppointmentCancelRequest callType(String callType) {
    this.callType = callType;
    return this;
  }
}
