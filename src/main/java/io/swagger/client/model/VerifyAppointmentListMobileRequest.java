package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyAppointmentListMobileRequest
 */
public class VerifyAppointmentListMobileRequest {
  @SerializedName("identityNo")
  private String identityNo = null;

  @SerializedName("identityType")
  private String identityType = null;

  public void setIdentityNo(String identityNo) {
    this.identityNo = identityNo;
  }

  public void setIdentityType(String identityType) {
    this.identityType = identityType;
  }
}
