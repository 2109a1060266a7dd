package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import org.threeten.bp.OffsetDateTime;

/**
 * VerifyAppointmentSaveMobileModel
 */
public class VerifyAppointmentSaveMobileModel {
  @SerializedName("name")
  private String name = null;

  @SerializedName("surname")
  private String surname = null;

  @SerializedName("phone")
  private String phone = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("identityType")
  private String identityType = null;

  @SerializedName("identityNo")
  private String identityNo = null;

  @SerializedName("callType")
  private String callType = null;

  @SerializedName("date")
  private OffsetDateTime date = null;

  @SerializedName("startTime")
  private String startTime = null;

  public void setName(String name) {
    this.name = name;
  }

  public void setSurname(String surname) {
    this.surname = surname;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setIdentityType(String identityType) {
    this.identityType = identityType;
  }

  public void setIdentityNo(String identityNo) {
    this.identityNo = identityNo;
  }

  public void setCallType(String callType) {
    this.callType = callType;
  }

  public void setDate(OffsetDateTime date) {
    this.date = date;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }
}
