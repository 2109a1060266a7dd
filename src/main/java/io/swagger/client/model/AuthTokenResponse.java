package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * AuthTokenResponse
 */
public class AuthTokenResponse extends BaseResponse {
  @SerializedName("token")
  private String token = null;

  public String getToken() {
    return token;
  }
}
