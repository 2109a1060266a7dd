package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * BaseResponse
 */
public class BaseResponse {
  @SerializedName("isSuccessful")
  private Boolean isSuccessful = null;

  @SerializedName("result")
  private CoreResult result = null;

  public Boolean isIsSuccessful() {
    return isSuccessful;
  }

  public CoreResult getResult() {
    return result;
  }
}
