package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import java.util.UUID;

/**
 * VerifyCallBusinessStaffAddRequest
 */
public class VerifyCallBusinessStaffAddRequest {
  @SerializedName("callBusinessUId")
  private UUID callBusinessUId = null;

  @SerializedName("sessionUId")
  private UUID sessionUId = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("surname")
  private String surname = null;

  @SerializedName("identityNo")
  private String identityNo = null;

  @SerializedName("birthDate")
  private String birthDate = null;

  @SerializedName("phone")
  private String phone = null;

  public VerifyCallBusinessStaffAddRequest callBusinessUId(UUID callBusinessUId) {
    this.callBusinessUId = callBusinessUId;
    return this;
  }

  public void setSessionUId(UUID sessionUId) {
    this.sessionUId = sessionUId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setSurname(String surname) {
    this.surname = surname;
  }

  public void setIdentityNo(String identityNo) {
    this.identityNo = identityNo;
  }

  public void setBirthDate(String birthDate) {
    this.birthDate = birthDate;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }
}
