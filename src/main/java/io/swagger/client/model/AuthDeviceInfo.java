package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * AuthDeviceInfo
 */
public class AuthDeviceInfo {
  @SerializedName("type")
  private DevicesDeviceTypeEnum type = null;

  @SerializedName("brand")
  private String brand = null;

  @SerializedName("model")
  private String model = null;

  @SerializedName("modelVersion")
  private String modelVersion = null;

  @SerializedName("OS")
  private String OS = null;

  @SerializedName("osVersion")
  private String osVersion = null;

  @SerializedName("resolution")
  private String resolution = null;

  @SerializedName("locale")
  private String locale = null;

  @SerializedName("info")
  private String info = null;

  @SerializedName("registrationId")
  private String registrationId = null;

  public AuthDeviceInfo type(DevicesDeviceTypeEnum type) {
    this.type = type;
    return this;
  }

  public AuthDeviceInfo brand(String brand) {
    this.brand = brand;
    return this;
  }

  public AuthDeviceInfo model(String model) {
    this.model = model;
    return this;
  }

  public AuthDeviceInfo modelVersion(String modelVersion) {
    this.modelVersion = modelVersion;
    return this;
  }

  public AuthDeviceInfo OS(String OS) {
    this.OS = OS;
    return this;
  }

  public AuthDeviceInfo osVersion(String osVersion) {
    this.osVersion = osVersion;
    return this;
  }

  public AuthDeviceInfo resolution(String resolution) {
    this.resolution = resolution;
    return this;
  }

  public AuthDeviceInfo locale(String locale) {
    this.locale = locale;
    return this;
  }

  public AuthDeviceInfo info(String info) {
    this.info = info;
    return this;
  }

  public AuthDeviceInfo registrationId(String registrationId) {
    this.registrationId = registrationId;
    return this;
  }
}
