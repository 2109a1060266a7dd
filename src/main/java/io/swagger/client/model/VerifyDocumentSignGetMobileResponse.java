package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyDocumentSignGetMobileResponse
 */
public class VerifyDocumentSignGetMobileResponse extends BaseResponse {
  @SerializedName("key")
  private String key = null;

  @SerializedName("method")
  private String method = null;

  public String getKey() {
    return key;
  }

  public String getMethod() {
    return method;
  }
}
