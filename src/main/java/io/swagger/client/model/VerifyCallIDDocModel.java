package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import org.threeten.bp.OffsetDateTime;

/**
 * VerifyCallIDDocModel
 */
public class VerifyCallIDDocModel {
  @SerializedName("gender")
  private String gender = null;

  @SerializedName("dateTime")
  private OffsetDateTime dateTime = null;

  @SerializedName("birthDate")
  private String birthDate = null;

  @SerializedName("documentNo")
  private String documentNo = null;

  @SerializedName("expireDate")
  private String expireDate = null;

  @SerializedName("identityNo")
  private String identityNo = null;

  @SerializedName("identityType")
  private String identityType = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("frontBirthDate")
  private String frontBirthDate = null;

  @SerializedName("frontDocumentNo")
  private String frontDocumentNo = null;

  @SerializedName("frontExpireDate")
  private String frontExpireDate = null;

  @SerializedName("birthDateCheckDigit")
  private Integer birthDateCheckDigit = null;

  @SerializedName("documentNoCheckDigit")
  private Integer documentNoCheckDigit = null;

  @SerializedName("expireDateCheckDigit")
  private Integer expireDateCheckDigit = null;

  @SerializedName("nationality")
  private String nationality = null;

  @SerializedName("surname")
  private String surname = null;

  @SerializedName("idIssuer")
  private String idIssuer = null;

  @SerializedName("externalData1")
  private String externalData1 = null;

  @SerializedName("externalData2")
  private String externalData2 = null;

  @SerializedName("barcodeIdentityNo")
  private String barcodeIdentityNo = null;

  @SerializedName("frontDocumentGeneralScore")
  private Double frontDocumentGeneralScore = null;

  @SerializedName("frontDocumentGenderNationaltiyScore")
  private Double frontDocumentGenderNationaltiyScore = null;

  @SerializedName("frontDocumentHoloFirstScore")
  private Double frontDocumentHoloFirstScore = null;

  @SerializedName("frontDocumentHoloSecondScore")
  private Double frontDocumentHoloSecondScore = null;

  @SerializedName("frontDocumentGuillocheFirstScore")
  private Double frontDocumentGuillocheFirstScore = null;

  @SerializedName("frontDocumentGuillocheSecondScore")
  private Double frontDocumentGuillocheSecondScore = null;

  @SerializedName("frontDocumentFlagScore")
  private Double frontDocumentFlagScore = null;

  @SerializedName("frontDocumentSignatureScore")
  private Double frontDocumentSignatureScore = null;

  @SerializedName("frontDocumentBioPhotoScore")
  private Double frontDocumentBioPhotoScore = null;

  @SerializedName("frontDocumentGhostImageScore")
  private Double frontDocumentGhostImageScore = null;

  @SerializedName("backDocumentGeneralScore")
  private Double backDocumentGeneralScore = null;

  @SerializedName("backDocumentAssemblyScore")
  private Double backDocumentAssemblyScore = null;

  @SerializedName("backDocumentICAOLogoScore")
  private Double backDocumentICAOLogoScore = null;

  @SerializedName("backDocumentChipScore")
  private Double backDocumentChipScore = null;

  @SerializedName("backDocumentBarcodeScore")
  private Double backDocumentBarcodeScore = null;

  @SerializedName("backDocumentGuillocheScore")
  private Double backDocumentGuillocheScore = null;

  public void setGender(String gender) {
    this.gender = gender;
  }

  public VerifyCallIDDocModel dateTime(OffsetDateTime dateTime) {
    this.dateTime = dateTime;
    return this;
  }

  public void setBirthDate(String birthDate) {
    this.birthDate = birthDate;
  }

  public void setDocumentNo(String documentNo) {
    this.documentNo = documentNo;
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

  public void setFrontBirthDate(String frontBirthDate) {
    this.frontBirthDate = frontBirthDate;
  }

  public void setFrontDocumentNo(String frontDocumentNo) {
    this.frontDocumentNo = frontDocumentNo;
  }

  public void setFrontExpireDate(String frontExpireDate) {
    this.frontExpireDate = frontExpireDate;
  }

  public void setBirthDateCheckDigit(Integer birthDateCheckDigit) {
    this.birthDateCheckDigit = birthDateCheckDigit;
  }

  public void setDocumentNoCheckDigit(Integer documentNoCheckDigit) {
    this.documentNoCheckDigit = documentNoCheckDigit;
  }

  public void setExpireDateCheckDigit(Integer expireDateCheckDigit) {
    this.expireDateCheckDigit = expireDateCheckDigit;
  }

  public void setNationality(String nationality) {
    this.nationality = nationality;
  }

  public void setSurname(String surname) {
    this.surname = surname;
  }

  public void setIdIssuer(String idIssuer) {
    this.idIssuer = idIssuer;
  }

  public void setExternalData1(String externalData1) {
    this.externalData1 = externalData1;
  }

  public void setExternalData2(String externalData2) {
    this.externalData2 = externalData2;
  }

  public void setBarcodeIdentityNo(String barcodeIdentityNo) {
    this.barcodeIdentityNo = barcodeIdentityNo;
  }

  public void setFrontDocumentGeneralScore(Double frontDocumentGeneralScore) {
    this.frontDocumentGeneralScore = frontDocumentGeneralScore;
  }

  public void setFrontDocumentGenderNationaltiyScore(Double frontDocumentGenderNationaltiyScore) {
    this.frontDocumentGenderNationaltiyScore = frontDocumentGenderNationaltiyScore;
  }

  public void setFrontDocumentHoloFirstScore(Double frontDocumentHoloFirstScore) {
    this.frontDocumentHoloFirstScore = frontDocumentHoloFirstScore;
  }

  public void setFrontDocumentHoloSecondScore(Double frontDocumentHoloSecondScore) {
    this.frontDocumentHoloSecondScore = frontDocumentHoloSecondScore;
  }

  public void setFrontDocumentGuillocheFirstScore(Double frontDocumentGuillocheFirstScore) {
    this.frontDocumentGuillocheFirstScore = frontDocumentGuillocheFirstScore;
  }

  public void setFrontDocumentGuillocheSecondScore(Double frontDocumentGuillocheSecondScore) {
    this.frontDocumentGuillocheSecondScore = frontDocumentGuillocheSecondScore;
  }

  public void setFrontDocumentFlagScore(Double frontDocumentFlagScore) {
    this.frontDocumentFlagScore = frontDocumentFlagScore;
  }

  public void setFrontDocumentSignatureScore(Double frontDocumentSignatureScore) {
    this.frontDocumentSignatureScore = frontDocumentSignatureScore;
  }

  public void setFrontDocumentBioPhotoScore(Double frontDocumentBioPhotoScore) {
    this.frontDocumentBioPhotoScore = frontDocumentBioPhotoScore;
  }

  public void setFrontDocumentGhostImageScore(Double frontDocumentGhostImageScore) {
    this.frontDocumentGhostImageScore = frontDocumentGhostImageScore;
  }

  public void setBackDocumentGeneralScore(Double backDocumentGeneralScore) {
    this.backDocumentGeneralScore = backDocumentGeneralScore;
  }

  public void setBackDocumentAssemblyScore(Double backDocumentAssemblyScore) {
    this.backDocumentAssemblyScore = backDocumentAssemblyScore;
  }

  public void setBackDocumentICAOLogoScore(Double backDocumentICAOLogoScore) {
    this.backDocumentICAOLogoScore = backDocumentICAOLogoScore;
  }

  public void setBackDocumentChipScore(Double backDocumentChipScore) {
    this.backDocumentChipScore = backDocumentChipScore;
  }

  public void setBackDocumentBarcodeScore(Double backDocumentBarcodeScore) {
    this.backDocumentBarcodeScore = backDocumentBarcodeScore;
  }

  public void setBackDocumentGuillocheScore(Double backDocumentGuillocheScore) {
    this.backDocumentGuillocheScore = backDocumentGuillocheScore;
  }
}
