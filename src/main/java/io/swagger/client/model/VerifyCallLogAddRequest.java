package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallLogAddRequest
 */
public class VerifyCallLogAddRequest {
  @SerializedName("code")
  private String code = null;

  @SerializedName("message")
  private String message = null;

  public void setCode(String code) {
    this.code = code;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
