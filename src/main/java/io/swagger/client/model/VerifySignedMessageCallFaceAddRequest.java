package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifySignedMessageCallFaceAddRequest
 */
public class VerifySignedMessageCallFaceAddRequest {
  @SerializedName("message")
  private VerifyCallFaceAddRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  @SerializedName("faceDocumentContent")
  private String faceDocumentContent = null;

  @SerializedName("smilingCaptureContent")
  private String smilingCaptureContent = null;

  @SerializedName("eyeCloseCaptureContent")
  private String eyeCloseCaptureContent = null;

  @SerializedName("eyeCloseIntervalCaptureContent")
  private String eyeCloseIntervalCaptureContent = null;

  @SerializedName("eyeOpenIntervalCaptureContent")
  private String eyeOpenIntervalCaptureContent = null;

  @SerializedName("faceRightCaptureContent")
  private String faceRightCaptureContent = null;

  @SerializedName("faceLeftCaptureContent")
  private String faceLeftCaptureContent = null;

  @SerializedName("faceUpCaptureContent")
  private String faceUpCaptureContent = null;

  public void setMessage(VerifyCallFaceAddRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }

  public void setFaceDocumentContent(String faceDocumentContent) {
    this.faceDocumentContent = faceDocumentContent;
  }

  public void setSmilingCaptureContent(String smilingCaptureContent) {
    this.smilingCaptureContent = smilingCaptureContent;
  }

  public void setEyeCloseCaptureContent(String eyeCloseCaptureContent) {
    this.eyeCloseCaptureContent = eyeCloseCaptureContent;
  }

  public void setEyeCloseIntervalCaptureContent(String eyeCloseIntervalCaptureContent) {
    this.eyeCloseIntervalCaptureContent = eyeCloseIntervalCaptureContent;
  }

  public void setEyeOpenIntervalCaptureContent(String eyeOpenIntervalCaptureContent) {
    this.eyeOpenIntervalCaptureContent = eyeOpenIntervalCaptureContent;
  }

  public void setFaceRightCaptureContent(String faceRightCaptureContent) {
    this.faceRightCaptureContent = faceRightCaptureContent;
  }

  public void setFaceLeftCaptureContent(String faceLeftCaptureContent) {
    this.faceLeftCaptureContent = faceLeftCaptureContent;
  }

  public void setFaceUpCaptureContent(String faceUpCaptureContent) {
    this.faceUpCaptureContent = faceUpCaptureContent;
  }
}
