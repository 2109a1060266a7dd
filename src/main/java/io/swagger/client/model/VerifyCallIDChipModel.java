package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import org.threeten.bp.OffsetDateTime;

/**
 * VerifyCallIDChipModel
 */
public class VerifyCallIDChipModel {
  @SerializedName("birthDate")
  private String birthDate = null;

  @SerializedName("dateTime")
  private OffsetDateTime dateTime = null;

  @SerializedName("documentNo")
  private String documentNo = null;

  @SerializedName("gender")
  private String gender = null;

  @SerializedName("expireDate")
  private String expireDate = null;

  @SerializedName("identityNo")
  private String identityNo = null;

  @SerializedName("identityType")
  private String identityType = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("surname")
  private String surname = null;

  @SerializedName("nationality")
  private String nationality = null;

  @SerializedName("activeAuthSucceeded")
  private Boolean activeAuthSucceeded = null;

  @SerializedName("passiveAuthSucceeded")
  private Boolean passiveAuthSucceeded = null;

  @SerializedName("chipAuthSucceeded")
  private Boolean chipAuthSucceeded = null;

  @SerializedName("publicKey")
  private String publicKey = null;

  public void setBirthDate(String birthDate) {
    this.birthDate = birthDate;
  }

  public VerifyCallIDChipModel dateTime(OffsetDateTime dateTime) {
    this.dateTime = dateTime;
    return this;
  }

  public void setDocumentNo(String documentNo) {
    this.documentNo = documentNo;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public void setExpireDate(String expireDate) {
    this.expireDate = expireDate;
  }

  public void setIdentityNo(String identityNo) {
    this.identityNo = identityNo;
  }

  public void setIdentityType(String identityType) {
    this.identityType = identityType;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setSurname(String surname) {
    this.surname = surname;
  }

  public void setNationality(String nationality) {
    this.nationality = nationality;
  }

  public void setActiveAuthSucceeded(Boolean activeAuthSucceeded) {
    this.activeAuthSucceeded = activeAuthSucceeded;
  }

  public void setPassiveAuthSucceeded(Boolean passiveAuthSucceeded) {
    this.passiveAuthSucceeded = passiveAuthSucceeded;
  }

  public void setChipAuthSucceeded(Boolean chipAuthSucceeded) {
    this.chipAuthSucceeded = chipAuthSucceeded;
  }

  public void setPublicKey(String publicKey) {
    this.publicKey = publicKey;
  }
}
