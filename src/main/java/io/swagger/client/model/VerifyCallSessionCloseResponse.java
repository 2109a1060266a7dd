package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallSessionCloseResponse
 */
public class VerifyCallSessionCloseResponse extends BaseResponse {
  /**
   * The state the session was closed in.
   */
  public enum StatusEnum {
    @SerializedName("Success")
    SUCCESS("Success"),
    @SerializedName("Failure")
    FAILURE("Failure");

    private final String value;

    StatusEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }

  @SerializedName("status")
  private StatusEnum status = null;

  public StatusEnum getStatus() {
    return status;
  }
}
