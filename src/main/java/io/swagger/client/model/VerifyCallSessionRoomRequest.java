package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallSessionRoomRequest
 */
public class VerifyCallSessionRoomRequest {
  @SerializedName("roomId")
  private String roomId = null;

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }
}
