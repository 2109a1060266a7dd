package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallParameterGetRequest
 */
public class VerifyCallParameterGetRequest {
  @SerializedName("type")
  private String type = null;

  public void setType(String type) {
    this.type = type;
  }
}
