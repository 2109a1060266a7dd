package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallTypeNameListRequest
 */
public class VerifyCallTypeNameListRequest {
  @SerializedName("handler")
  private String handler = null;

  public VerifyCallTypeNameListRequest handler(String handler) {
    this.handler = handler;
    return this;
  }
}
