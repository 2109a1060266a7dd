package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import java.util.UUID;

/**
 * VerifyAppointmentSaveMobileRequest
 */
public class VerifyAppointmentSaveMobileRequest {
  @SerializedName("data")
  private VerifyAppointmentSaveMobileModel data = null;

  @SerializedName("code")
  private String code = null;

  @SerializedName("uid")
  private UUID uid = null;

  @SerializedName("id")
  private Long id = null;

  public void setData(VerifyAppointmentSaveMobileModel data) {
    this.data = data;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setUid(UUID uid) {
    this.uid = uid;
  }

  public void setId(Long id) {
    this.id = id;
  }
}
