package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallGenericIdDocAddRequest
 */
public class VerifyCallGenericIdDocAddRequest {
  @SerializedName("data")
  private VerifyCallGenericIdDocModel data = null;

  public VerifyCallGenericIdDocAddRequest data(VerifyCallGenericIdDocModel data) {
    this.data = data;
    return this;
  }
}
