package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import java.util.UUID;

/**
 * VerifyCallBusinessCheckResponse
 */
public class VerifyCallBusinessCheckResponse extends BaseResponse {
  @SerializedName("callBusinessUId")
  private UUID callBusinessUId = null;

  public UUID getCallBusinessUId() {
    return callBusinessUId;
  }
}
