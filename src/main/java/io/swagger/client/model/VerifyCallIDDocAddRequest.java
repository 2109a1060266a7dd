package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallIDDocAddRequest
 */
public class VerifyCallIDDocAddRequest {
  @SerializedName("frontDocumentGeneralContentHash")
  private String frontDocumentGeneralContentHash = null;

  @SerializedName("frontDocumentGenderNationaltiyContentHash")
  private String frontDocumentGenderNationaltiyContentHash = null;

  @SerializedName("frontDocumentHoloFirstContentHash")
  private String frontDocumentHoloFirstContentHash = null;

  @SerializedName("frontDocumentHoloSecondContentHash")
  private String frontDocumentHoloSecondContentHash = null;

  @SerializedName("frontDocumentGuillocheFirstContentHash")
  private String frontDocumentGuillocheFirstContentHash = null;

  @SerializedName("frontDocumentGuillocheSecondContentHash")
  private String frontDocumentGuillocheSecondContentHash = null;

  @SerializedName("frontDocumentFlagContentHash")
  private String frontDocumentFlagContentHash = null;

  @SerializedName("frontDocumentSignatureContentHash")
  private String frontDocumentSignatureContentHash = null;

  @SerializedName("frontDocumentBioPhotoContentHash")
  private String frontDocumentBioPhotoContentHash = null;

  @SerializedName("frontDocumentGhostImageContentHash")
  private String frontDocumentGhostImageContentHash = null;

  @SerializedName("backDocumentGeneralContentHash")
  private String backDocumentGeneralContentHash = null;

  @SerializedName("backDocumentAssemblyContentHash")
  private String backDocumentAssemblyContentHash = null;

  @SerializedName("backDocumentICAOLogoContentHash")
  private String backDocumentICAOLogoContentHash = null;

  @SerializedName("backDocumentChipContentHash")
  private String backDocumentChipContentHash = null;

  @SerializedName("backDocumentBarcodeContentHash")
  private String backDocumentBarcodeContentHash = null;

  @SerializedName("backDocumentGuillocheContentHash")
  private String backDocumentGuillocheContentHash = null;

  @SerializedName("backDocumentContentHash")
  private String backDocumentContentHash = null;

  @SerializedName("faceDocumentContentHash")
  private String faceDocumentContentHash = null;

  @SerializedName("frontDocumentContentHash")
  private String frontDocumentContentHash = null;

  @SerializedName("holoDocumentContentHash")
  private String holoDocumentContentHash = null;

  @SerializedName("data")
  private VerifyCallIDDocModel data = null;

  public void setFrontDocumentGeneralContentHash(String frontDocumentGeneralContentHash) {
    this.frontDocumentGeneralContentHash = frontDocumentGeneralContentHash;
  }

  public void setFrontDocumentGenderNationaltiyContentHash(String frontDocumentGenderNationaltiyContentHash) {
    this.frontDocumentGenderNationaltiyContentHash = frontDocumentGenderNationaltiyContentHash;
  }

  public void setFrontDocumentHoloFirstContentHash(String frontDocumentHoloFirstContentHash) {
    this.frontDocumentHoloFirstContentHash = frontDocumentHoloFirstContentHash;
  }

  public void setFrontDocumentHoloSecondContentHash(String frontDocumentHoloSecondContentHash) {
    this.frontDocumentHoloSecondContentHash = frontDocumentHoloSecondContentHash;
  }

  public void setFrontDocumentGuillocheFirstContentHash(String frontDocumentGuillocheFirstContentHash) {
    this.frontDocumentGuillocheFirstContentHash = frontDocumentGuillocheFirstContentHash;
  }

  public void setFrontDocumentGuillocheSecondContentHash(String frontDocumentGuillocheSecondContentHash) {
    this.frontDocumentGuillocheSecondContentHash = frontDocumentGuillocheSecondContentHash;
  }

  public void setFrontDocumentFlagContentHash(String frontDocumentFlagContentHash) {
    this.frontDocumentFlagContentHash = frontDocumentFlagContentHash;
  }

  public void setFrontDocumentSignatureContentHash(String frontDocumentSignatureContentHash) {
    this.frontDocumentSignatureContentHash = frontDocumentSignatureContentHash;
  }

  public void setFrontDocumentBioPhotoContentHash(String frontDocumentBioPhotoContentHash) {
    this.frontDocumentBioPhotoContentHash = frontDocumentBioPhotoContentHash;
  }

  public void setFrontDocumentGhostImageContentHash(String frontDocumentGhostImageContentHash) {
    this.frontDocumentGhostImageContentHash = frontDocumentGhostImageContentHash;
  }

  public void setBackDocumentGeneralContentHash(String backDocumentGeneralContentHash) {
    this.backDocumentGeneralContentHash = backDocumentGeneralContentHash;
  }

  public void setBackDocumentAssemblyContentHash(String backDocumentAssemblyContentHash) {
    this.backDocumentAssemblyContentHash = backDocumentAssemblyContentHash;
  }

  public void setBackDocumentICAOLogoContentHash(String backDocumentICAOLogoContentHash) {
    this.backDocumentICAOLogoContentHash = backDocumentICAOLogoContentHash;
  }

  public void setBackDocumentChipContentHash(String backDocumentChipContentHash) {
    this.backDocumentChipContentHash = backDocumentChipContentHash;
  }

  public void setBackDocumentBarcodeContentHash(String backDocumentBarcodeContentHash) {
    this.backDocumentBarcodeContentHash = backDocumentBarcodeContentHash;
  }

  public void setBackDocumentGuillocheContentHash(String backDocumentGuillocheContentHash) {
    this.backDocumentGuillocheContentHash = backDocumentGuillocheContentHash;
  }

  public void setBackDocumentContentHash(String backDocumentContentHash) {
    this.backDocumentContentHash = backDocumentContentHash;
  }

  public void setFaceDocumentContentHash(String faceDocumentContentHash) {
    this.faceDocumentContentHash = faceDocumentContentHash;
  }

  public void setFrontDocumentContentHash(String frontDocumentContentHash) {
    this.frontDocumentContentHash = frontDocumentContentHash;
  }

  public void setHoloDocumentContentHash(String holoDocumentContentHash) {
    this.holoDocumentContentHash = holoDocumentContentHash;
  }

  public void setData(VerifyCallIDDocModel data) {
    this.data = data;
  }
}
