package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallSessionAddResponse
 */
public class VerifyCallSessionAddResponse extends BaseResponse {
  @SerializedName("sessionUId")
  private String sessionUId = null;

  public String getSessionUId() {
    return sessionUId;
  }
}
