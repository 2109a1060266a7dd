package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import java.util.UUID;

/**
 * VerifyCallSessionAddRequest
 */
public class VerifyCallSessionAddRequest {
  @SerializedName("identityType")
  private String identityType = null;

  @SerializedName("handicapped")
  private Boolean handicapped = null;

  @SerializedName("identityNo")
  private String identityNo = null;

  @SerializedName("surname")
  private String surname = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("type")
  private String type = null;

  @SerializedName("phone")
  private String phone = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("roomId")
  private String roomId = null;

  @SerializedName("reference")
  private String reference = null;

  @SerializedName("nfCExists")
  private Boolean nfCExists = null;

  @SerializedName("canAutoClose")
  private Boolean canAutoClose = null;

  @SerializedName("videoId")
  private String videoId = null;

  @SerializedName("data")
  private String data = null;

  @SerializedName("continue")
  private Boolean _continue = null;

  @SerializedName("category")
  private String category = null;

  @SerializedName("taxNumber")
  private String taxNumber = null;

  @SerializedName("callBusinessUId")
  private UUID callBusinessUId = null;

  public void setIdentityType(String identityType) {
    this.identityType = identityType;
  }

  public void setHandicapped(Boolean handicapped) {
    this.handicapped = handicapped;
  }

  public void setIdentityNo(String identityNo) {
    this.identityNo = identityNo;
  }

  public void setSurname(String surname) {
    this.surname = surname;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setRoomId(String roomId) {
    this.roomId = roomId;
  }

  public void setReference(String reference) {
    this.reference = reference;
  }

  public void setNfCExists(Boolean nfCExists) {
    this.nfCExists = nfCExists;
  }

  public void setCanAutoClose(Boolean canAutoClose) {
    this.canAutoClose = canAutoClose;
  }

  public void setVideoId(String videoId) {
    this.videoId = videoId;
  }

  public void setData(String data) {
    this.data = data;
  }

  public void setContinue(Boolean _continue) {
    this._continue = _continue;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setTaxNumber(String taxNumber) {
    this.taxNumber = taxNumber;
  }

  public void setCallBusinessUId(UUID callBusinessUId) {
    this.callBusinessUId = callBusinessUId;
  }
}
