package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallFaceAddRequest
 */
public class VerifyCallFaceAddRequest {
  @SerializedName("faceDocumentContentHash")
  private String faceDocumentContentHash = null;

  @SerializedName("smilingCaptureContentHash")
  private String smilingCaptureContentHash = null;

  @SerializedName("eyeCloseCaptureContentHash")
  private String eyeCloseCaptureContentHash = null;

  @SerializedName("eyeCloseIntervalCaptureContentHash")
  private String eyeCloseIntervalCaptureContentHash = null;

  @SerializedName("eyeOpenIntervalCaptureContentHash")
  private String eyeOpenIntervalCaptureContentHash = null;

  @SerializedName("faceRightCaptureContentHash")
  private String faceRightCaptureContentHash = null;

  @SerializedName("faceLeftCaptureContentHash")
  private String faceLeftCaptureContentHash = null;

  @SerializedName("faceUpCaptureContentHash")
  private String faceUpCaptureContentHash = null;

  @SerializedName("data")
  private VerifyCallFaceModel data = null;

  public void setFaceDocumentContentHash(String faceDocumentContentHash) {
    this.faceDocumentContentHash = faceDocumentContentHash;
  }

  public void setSmilingCaptureContentHash(String smilingCaptureContentHash) {
    this.smilingCaptureContentHash = smilingCaptureContentHash;
  }

  public void setEyeCloseCaptureContentHash(String eyeCloseCaptureContentHash) {
    this.eyeCloseCaptureContentHash = eyeCloseCaptureContentHash;
  }

  public void setEyeCloseIntervalCaptureContentHash(String eyeCloseIntervalCaptureContentHash) {
    this.eyeCloseIntervalCaptureContentHash = eyeCloseIntervalCaptureContentHash;
  }

  public void setEyeOpenIntervalCaptureContentHash(String eyeOpenIntervalCaptureContentHash) {
    this.eyeOpenIntervalCaptureContentHash = eyeOpenIntervalCaptureContentHash;
  }

  public void setFaceRightCaptureContentHash(String faceRightCaptureContentHash) {
    this.faceRightCaptureContentHash = faceRightCaptureContentHash;
  }

  public void setFaceLeftCaptureContentHash(String faceLeftCaptureContentHash) {
    this.faceLeftCaptureContentHash = faceLeftCaptureContentHash;
  }

  public void setFaceUpCaptureContentHash(String faceUpCaptureContentHash) {
    this.faceUpCaptureContentHash = faceUpCaptureContentHash;
  }

  public void setData(VerifyCallFaceModel data) {
    this.data = data;
  }
}
