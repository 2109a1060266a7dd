package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * AuthDeviceAppInfo
 */
public class AuthDeviceAppInfo {
  @SerializedName("app")
  private String app = null;

  @SerializedName("version")
  private String version = null;

  @SerializedName("locale")
  private String locale = null;

  @SerializedName("registrationId")
  private String registrationId = null;

  public AuthDeviceAppInfo app(String app) {
    this.app = app;
    return this;
  }

  public AuthDeviceAppInfo version(String version) {
    this.version = version;
    return this;
  }

  public AuthDeviceAppInfo locale(String locale) {
    this.locale = locale;
    return this;
  }

  public AuthDeviceAppInfo registrationId(String registrationId) {
    this.registrationId = registrationId;
    return this;
  }
}
