package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import java.util.UUID;

/**
 * VerifyMobileCallBusinessRemoveRequest
 */
public class VerifyMobileCallBusinessRemoveRequest {
  @SerializedName("callBusinessUId")
  private UUID callBusinessUId = null;

  @SerializedName("identityNo")
  private String identityNo = null;

  public VerifyMobileCallBusinessRemoveRequest callBusinessUId(UUID callBusinessUId) {
    this.callBusinessUId = callBusinessUId;
    return this;
  }

  public void setIdentityNo(String identityNo) {
    this.identityNo = identityNo;
  }
}
