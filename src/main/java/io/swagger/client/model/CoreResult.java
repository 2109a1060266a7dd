package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * CoreResult
 */
public class CoreResult {
  @SerializedName("message")
  private String message = null;

  public String getMessage() {
    return message;
  }
}
