package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallSessionInfoAddRequest
 */
public class VerifyCallSessionInfoAddRequest {
  @SerializedName("connectionType")
  private String connectionType = null;

  @SerializedName("nfCIsOpen")
  private Boolean nfCIsOpen = null;

  @SerializedName("idTypeCheckStart")
  private Boolean idTypeCheckStart = null;

  @SerializedName("idTypeCheckFinish")
  private Boolean idTypeCheckFinish = null;

  @SerializedName("hologramStart")
  private Boolean hologramStart = null;

  @SerializedName("hologramFinish")
  private Boolean hologramFinish = null;

  @SerializedName("idDocFrontStart")
  private Boolean idDocFrontStart = null;

  @SerializedName("idDocFrontFinish")
  private Boolean idDocFrontFinish = null;

  @SerializedName("idDocBackStart")
  private Boolean idDocBackStart = null;

  @SerializedName("idDocBackFinish")
  private Boolean idDocBackFinish = null;

  @SerializedName("idChipStart")
  private Boolean idChipStart = null;

  @SerializedName("idChipFinish")
  private Boolean idChipFinish = null;

  @SerializedName("faceStart")
  private Boolean faceStart = null;

  @SerializedName("faceFinish")
  private Boolean faceFinish = null;

  @SerializedName("smileStart")
  private Boolean smileStart = null;

  @SerializedName("smileFinish")
  private Boolean smileFinish = null;

  @SerializedName("eyeCloseIntervalStart")
  private Boolean eyeCloseIntervalStart = null;

  @SerializedName("eyeCloseIntervalFinish")
  private Boolean eyeCloseIntervalFinish = null;

  @SerializedName("eyeCloseStart")
  private Boolean eyeCloseStart = null;

  @SerializedName("eyeCloseFinish")
  private Boolean eyeCloseFinish = null;

  @SerializedName("faceRightStart")
  private Boolean faceRightStart = null;

  @SerializedName("faceRightFinish")
  private Boolean faceRightFinish = null;

  @SerializedName("faceLeftStart")
  private Boolean faceLeftStart = null;

  @SerializedName("faceLeftFinish")
  private Boolean faceLeftFinish = null;

  @SerializedName("faceUpStart")
  private Boolean faceUpStart = null;

  @SerializedName("faceUpFinish")
  private Boolean faceUpFinish = null;

  @SerializedName("roomSendMobile")
  private Boolean roomSendMobile = null;

  @SerializedName("callRequest")
  private Boolean callRequest = null;

  @SerializedName("waitCall")
  private Boolean waitCall = null;

  @SerializedName("startCall")
  private Boolean startCall = null;

  @SerializedName("battery")
  private Integer battery = null;

  @SerializedName("flowName")
  private String flowName = null;

  public void setConnectionType(String connectionType) {
    this.connectionType = connectionType;
  }

  public void setNfCIsOpen(Boolean nfCIsOpen) {
    this.nfCIsOpen = nfCIsOpen;
  }

  public void setIdTypeCheckStart(Boolean idTypeCheckStart) {
    this.idTypeCheckStart = idTypeCheckStart;
  }

  public void setIdTypeCheckFinish(Boolean idTypeCheckFinish) {
    this.idTypeCheckFinish = idTypeCheckFinish;
  }

  public void setHologramStart(Boolean hologramStart) {
    this.hologramStart = hologramStart;
  }

  public void setHologramFinish(Boolean hologramFinish) {
    this.hologramFinish = hologramFinish;
  }

  public void setIdDocFrontStart(Boolean idDocFrontStart) {
    this.idDocFrontStart = idDocFrontStart;
  }

  public void setIdDocFrontFinish(Boolean idDocFrontFinish) {
    this.idDocFrontFinish = idDocFrontFinish;
  }

  public void setIdDocBackStart(Boolean idDocBackStart) {
    this.idDocBackStart = idDocBackStart;
  }

  public void setIdDocBackFinish(Boolean idDocBackFinish) {
    this.idDocBackFinish = idDocBackFinish;
  }

  public void setIdChipStart(Boolean idChipStart) {
    this.idChipStart = idChipStart;
  }

  public void setIdChipFinish(Boolean idChipFinish) {
    this.idChipFinish = idChipFinish;
  }

  public void setFaceStart(Boolean faceStart) {
    this.faceStart = faceStart;
  }

  public void setFaceFinish(Boolean faceFinish) {
    this.faceFinish = faceFinish;
  }

  public void setSmileStart(Boolean smileStart) {
    this.smileStart = smileStart;
  }

  public void setSmileFinish(Boolean smileFinish) {
    this.smileFinish = smileFinish;
  }

  public void setEyeCloseIntervalStart(Boolean eyeCloseIntervalStart) {
    this.eyeCloseIntervalStart = eyeCloseIntervalStart;
  }

  public void setEyeCloseIntervalFinish(Boolean eyeCloseIntervalFinish) {
    this.eyeCloseIntervalFinish = eyeCloseIntervalFinish;
  }

  public void setEyeCloseStart(Boolean eyeCloseStart) {
    this.eyeCloseStart = eyeCloseStart;
  }

  public void setEyeCloseFinish(Boolean eyeCloseFinish) {
    this.eyeCloseFinish = eyeCloseFinish;
  }

  public void setFaceRightStart(Boolean faceRightStart) {
    this.faceRightStart = faceRightStart;
  }

  public void setFaceRightFinish(Boolean faceRightFinish) {
    this.faceRightFinish = faceRightFinish;
  }

  public void setFaceLeftStart(Boolean faceLeftStart) {
    this.faceLeftStart = faceLeftStart;
  }

  public void setFaceLeftFinish(Boolean faceLeftFinish) {
    this.faceLeftFinish = faceLeftFinish;
  }

  public void setFaceUpStart(Boolean faceUpStart) {
    this.faceUpStart = faceUpStart;
  }

  public void setFaceUpFinish(Boolean faceUpFinish) {
    this.faceUpFinish = faceUpFinish;
  }

  public void setRoomSendMobile(Boolean roomSendMobile) {
    this.roomSendMobile = roomSendMobile;
  }

  public void setCallRequest(Boolean callRequest) {
    this.callRequest = callRequest;
  }

  public void setWaitCall(Boolean waitCall) {
    this.waitCall = waitCall;
  }

  public void setStartCall(Boolean startCall) {
    this.startCall = startCall;
  }

  public void setBattery(Integer battery) {
    this.battery = battery;
  }

  public void setFlowName(String flowName) {
    this.flowName = flowName;
  }
}
