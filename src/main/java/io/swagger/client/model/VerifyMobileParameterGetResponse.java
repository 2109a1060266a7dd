package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyMobileParameterGetResponse
 */
public class VerifyMobileParameterGetResponse extends BaseResponse {
  @SerializedName("screenRecordPart")
  private String screenRecordPart = null;

  @SerializedName("screenRecordBitrate")
  private Integer screenRecordBitrate = null;

  @SerializedName("ocRMode")
  private String ocRMode = null;

  @SerializedName("setCallWaitTimeout")
  private Integer setCallWaitTimeout = null;

  @SerializedName("setIceCheckingTimeout")
  private Integer setIceCheckingTimeout = null;

  @SerializedName("livenessCalibration")
  private Integer livenessCalibration = null;

  @SerializedName("smileCalibration")
  private Double smileCalibration = null;

  @SerializedName("eyeCalibration")
  private Double eyeCalibration = null;

  @SerializedName("eyeDetectionTimeout")
  private Integer eyeDetectionTimeout = null;

  @SerializedName("livenessTimeOut")
  private Integer livenessTimeOut = null;

  @SerializedName("headCalibration")
  private Integer headCalibration = null;

  @SerializedName("screenRecordUploadTimeout")
  private Integer screenRecordUploadTimeout = null;

  @SerializedName("maxCallTime")
  private Integer maxCallTime = null;

  @SerializedName("screenRecord")
  private Boolean screenRecord = null;

  @SerializedName("getDG1Name")
  private Boolean getDG1Name = null;

  @SerializedName("ocRFrontReader")
  private Boolean ocRFrontReader = null;

  @SerializedName("readBarcodeIdentityNo")
  private Boolean readBarcodeIdentityNo = null;

  @SerializedName("aiUsername")
  private String aiUsername = null;

  @SerializedName("aiPassword")
  private String aiPassword = null;

  @SerializedName("domainName")
  private String domainName = null;

  @SerializedName("turnServer")
  private String turnServer = null;

  @SerializedName("stunServer")
  private String stunServer = null;

  @SerializedName("signalServer")
  private String signalServer = null;

  @SerializedName("turnServerUser")
  private String turnServerUser = null;

  @SerializedName("turnServerKey")
  private String turnServerKey = null;

  public String getScreenRecordPart() {
    return screenRecordPart;
  }

  public void setScreenRecordPart(String screenRecordPart) {
    this.screenRecordPart = screenRecordPart;
  }

  public Integer getScreenRecordBitrate() {
    return screenRecordBitrate;
  }

  public String getOcRMode() {
    return ocRMode;
  }

  public Integer getSetCallWaitTimeout() {
    return setCallWaitTimeout;
  }

  public Integer getSetIceCheckingTimeout() {
    return setIceCheckingTimeout;
  }

  public Integer getLivenessCalibration() {
    return livenessCalibration;
  }

  public Double getSmileCalibration() {
    return smileCalibration;
  }

  public Double getEyeCalibration() {
    return eyeCalibration;
  }

  public Integer getEyeDetectionTimeout() {
    return eyeDetectionTimeout;
  }

  public Integer getLivenessTimeOut() {
    return livenessTimeOut;
  }

  public Integer getHeadCalibration() {
    return headCalibration;
  }

  public Integer getScreenRecordUploadTimeout() {
    return screenRecordUploadTimeout;
  }

  public Integer getMaxCallTime() {
    return maxCallTime;
  }

  public Boolean isScreenRecord() {
    return screenRecord;
  }

  public Boolean isGetDG1Name() {
    return getDG1Name;
  }

  public Boolean isOcRFrontReader() {
    return ocRFrontReader;
  }

  public Boolean isReadBarcodeIdentityNo() {
    return readBarcodeIdentityNo;
  }

  public String getAiUsername() {
    return aiUsername;
  }

  public String getAiPassword() {
    return aiPassword;
  }

  public String getDomainName() {
    return domainName;
  }

  public String getTurnServer() {
    return turnServer;
  }

  public String getStunServer() {
    return stunServer;
  }

  public String getSignalServer() {
    return signalServer;
  }

  public String getTurnServerUser() {
    return turnServerUser;
  }

  public String getTurnServerKey() {
    return turnServerKey;
  }
}
