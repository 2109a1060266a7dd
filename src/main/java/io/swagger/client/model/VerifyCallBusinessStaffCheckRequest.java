package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import java.util.UUID;

/**
 * VerifyCallBusinessStaffCheckRequest
 */
public class VerifyCallBusinessStaffCheckRequest {
  @SerializedName("identityNo")
  private String identityNo = null;

  @SerializedName("callBusinessUId")
  private UUID callBusinessUId = null;

  public void setIdentityNo(String identityNo) {
    this.identityNo = identityNo;
  }

  public void setCallBusinessUId(UUID callBusinessUId) {
    this.callBusinessUId = callBusinessUId;
  }
}
