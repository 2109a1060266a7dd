package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallSessionHandicappedRequest
 */
public class VerifyCallSessionHandicappedRequest {
  @SerializedName("handicapped")
  private Boolean handicapped = null;

  public void setHandicapped(Boolean handicapped) {
    this.handicapped = handicapped;
  }
}
