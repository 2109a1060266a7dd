package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import org.threeten.bp.OffsetDateTime;

/**
 * VerifyCallFaceModel
 */
public class VerifyCallFaceModel {
  @SerializedName("dateTime")
  private OffsetDateTime dateTime = null;

  @SerializedName("chipConfidence")
  private Float chipConfidence = null;

  @SerializedName("chipDistance")
  private Float chipDistance = null;

  @SerializedName("confidence")
  private Float confidence = null;

  @SerializedName("antiSpoofing")
  private Float antiSpoofing = null;

  @SerializedName("distance")
  private Float distance = null;

  @SerializedName("leftEyeCloseConfidence")
  private Float leftEyeCloseConfidence = null;

  @SerializedName("rightEyeCloseConfidence")
  private Float rightEyeCloseConfidence = null;

  @SerializedName("smilingConfidence")
  private Float smilingConfidence = null;

  @SerializedName("degreeFaceLeft")
  private Float degreeFaceLeft = null;

  @SerializedName("degreeFaceRight")
  private Float degreeFaceRight = null;

  @SerializedName("degreeFaceUp")
  private Float degreeFaceUp = null;

  public VerifyCallFaceModel dateTime(OffsetDateTime dateTime) {
    this.dateTime = dateTime;
    return this;
  }

  public void setChipConfidence(Float chipConfidence) {
    this.chipConfidence = chipConfidence;
  }

  public void setChipDistance(Float chipDistance) {
    this.chipDistance = chipDistance;
  }

  public void setConfidence(Float confidence) {
    this.confidence = confidence;
  }

  public void setAntiSpoofing(Float antiSpoofing) {
    this.antiSpoofing = antiSpoofing;
  }

  public void setDistance(Float distance) {
    this.distance = distance;
  }

  public void setLeftEyeCloseConfidence(Float leftEyeCloseConfidence) {
    this.leftEyeCloseConfidence = leftEyeCloseConfidence;
  }

  public void setRightEyeCloseConfidence(Float rightEyeCloseConfidence) {
    this.rightEyeCloseConfidence = rightEyeCloseConfidence;
  }

  public void setSmilingConfidence(Float smilingConfidence) {
    this.smilingConfidence = smilingConfidence;
  }

  public void setDegreeFaceLeft(Float degreeFaceLeft) {
    this.degreeFaceLeft = degreeFaceLeft;
  }

  public void setDegreeFaceRight(Float degreeFaceRight) {
    this.degreeFaceRight = degreeFaceRight;
  }

  public void setDegreeFaceUp(Float degreeFaceUp) {
    this.degreeFaceUp = degreeFaceUp;
  }
}
