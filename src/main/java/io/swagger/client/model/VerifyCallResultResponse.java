package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallResultResponse
 */
public class VerifyCallResultResponse extends BaseResponse {
  @SerializedName("data")
  private VerifyCallResultModel data = null;

  public VerifyCallResultModel getData() {
    return data;
  }
}
