package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifySignedMessageCallIDDocAddRequest
 */
public class VerifySignedMessageCallIDDocAddRequest {
  @SerializedName("message")
  private VerifyCallIDDocAddRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  @SerializedName("frontDocumentGeneralContent")
  private String frontDocumentGeneralContent = null;

  @SerializedName("frontDocumentGenderNationaltiyContent")
  private String frontDocumentGenderNationaltiyContent = null;

  @SerializedName("frontDocumentHoloFirstContent")
  private String frontDocumentHoloFirstContent = null;

  @SerializedName("frontDocumentHoloSecondContent")
  private String frontDocumentHoloSecondContent = null;

  @SerializedName("frontDocumentGuillocheFirstContent")
  private String frontDocumentGuillocheFirstContent = null;

  @SerializedName("frontDocumentGuillocheSecondContent")
  private String frontDocumentGuillocheSecondContent = null;

  @SerializedName("frontDocumentFlagContent")
  private String frontDocumentFlagContent = null;

  @SerializedName("frontDocumentSignatureContent")
  private String frontDocumentSignatureContent = null;

  @SerializedName("frontDocumentBioPhotoContent")
  private String frontDocumentBioPhotoContent = null;

  @SerializedName("frontDocumentGhostImageContent")
  private String frontDocumentGhostImageContent = null;

  @SerializedName("backDocumentGeneralContent")
  private String backDocumentGeneralContent = null;

  @SerializedName("backDocumentAssemblyContent")
  private String backDocumentAssemblyContent = null;

  @SerializedName("backDocumentICAOLogoContent")
  private String backDocumentICAOLogoContent = null;

  @SerializedName("backDocumentChipContent")
  private String backDocumentChipContent = null;

  @SerializedName("backDocumentBarcodeContent")
  private String backDocumentBarcodeContent = null;

  @SerializedName("backDocumentGuillocheContent")
  private String backDocumentGuillocheContent = null;

  @SerializedName("backDocumentContent")
  private String backDocumentContent = null;

  @SerializedName("faceDocumentContent")
  private String faceDocumentContent = null;

  @SerializedName("frontDocumentContent")
  private String frontDocumentContent = null;

  @SerializedName("holoDocumentContent")
  private String holoDocumentContent = null;

  public void setMessage(VerifyCallIDDocAddRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }

  public void setFrontDocumentGeneralContent(String frontDocumentGeneralContent) {
    this.frontDocumentGeneralContent = frontDocumentGeneralContent;
  }

  public void setFrontDocumentGenderNationaltiyContent(String frontDocumentGenderNationaltiyContent) {
    this.frontDocumentGenderNationaltiyContent = frontDocumentGenderNationaltiyContent;
  }

  public void setFrontDocumentHoloFirstContent(String frontDocumentHoloFirstContent) {
    this.frontDocumentHoloFirstContent = frontDocumentHoloFirstContent;
  }

  public void setFrontDocumentHoloSecondContent(String frontDocumentHoloSecondContent) {
    this.frontDocumentHoloSecondContent = frontDocumentHoloSecondContent;
  }

  public void setFrontDocumentGuillocheFirstContent(String frontDocumentGuillocheFirstContent) {
    this.frontDocumentGuillocheFirstContent = frontDocumentGuillocheFirstContent;
  }

  public void setFrontDocumentGuillocheSecondContent(String frontDocumentGuillocheSecondContent) {
    this.frontDocumentGuillocheSecondContent = frontDocumentGuillocheSecondContent;
  }

  public void setFrontDocumentFlagContent(String frontDocumentFlagContent) {
    this.frontDocumentFlagContent = frontDocumentFlagContent;
  }

  public void setFrontDocumentSignatureContent(String frontDocumentSignatureContent) {
    this.frontDocumentSignatureContent = frontDocumentSignatureContent;
  }

  public void setFrontDocumentBioPhotoContent(String frontDocumentBioPhotoContent) {
    this.frontDocumentBioPhotoContent = frontDocumentBioPhotoContent;
  }

  public void setFrontDocumentGhostImageContent(String frontDocumentGhostImageContent) {
    this.frontDocumentGhostImageContent = frontDocumentGhostImageContent;
  }

  public void setBackDocumentGeneralContent(String backDocumentGeneralContent) {
    this.backDocumentGeneralContent = backDocumentGeneralContent;
  }

  public void setBackDocumentAssemblyContent(String backDocumentAssemblyContent) {
    this.backDocumentAssemblyContent = backDocumentAssemblyContent;
  }

  public void setBackDocumentICAOLogoContent(String backDocumentICAOLogoContent) {
    this.backDocumentICAOLogoContent = backDocumentICAOLogoContent;
  }

  public void setBackDocumentChipContent(String backDocumentChipContent) {
    this.backDocumentChipContent = backDocumentChipContent;
  }

  public void setBackDocumentBarcodeContent(String backDocumentBarcodeContent) {
    this.backDocumentBarcodeContent = backDocumentBarcodeContent;
  }

  public void setBackDocumentGuillocheContent(String backDocumentGuillocheContent) {
    this.backDocumentGuillocheContent = backDocumentGuillocheContent;
  }

  public void setBackDocumentContent(String backDocumentContent) {
    this.backDocumentContent = backDocumentContent;
  }

  public void setFaceDocumentContent(String faceDocumentContent) {
    this.faceDocumentContent = faceDocumentContent;
  }

  public void setFrontDocumentContent(String frontDocumentContent) {
    this.frontDocumentContent = frontDocumentContent;
  }

  public void setHoloDocumentContent(String holoDocumentContent) {
    this.holoDocumentContent = holoDocumentContent;
  }
}
