package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallSessionCloseRequest
 */
public class VerifyCallSessionCloseRequest {
  @SerializedName("finished")
  private Boolean finished = null;

  public void setFinished(Boolean finished) {
    this.finished = finished;
  }
}
