package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import java.util.UUID;

/**
 * VerifyMobileCallBusinessUpdateRequest
 */
public class VerifyMobileCallBusinessUpdateRequest {
  @SerializedName("callBusinesUId")
  private UUID callBusinesUId = null;

  @SerializedName("type")
  private String type = null;

  @SerializedName("isInProgress")
  private Boolean isInProgress = null;

  @SerializedName("reference")
  private String reference = null;

  public void setCallBusinesUId(UUID callBusinesUId) {
    this.callBusinesUId = callBusinesUId;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setIsInProgress(Boolean isInProgress) {
    this.isInProgress = isInProgress;
  }

  public void setReference(String reference) {
    this.reference = reference;
  }
}
