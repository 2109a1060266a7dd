package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * AuthTokenRequest
 */
public class AuthTokenRequest {
  @SerializedName("domain")
  private String domain = null;

  @SerializedName("userName")
  private String userName = null;

  @SerializedName("password")
  private String password = null;

  @SerializedName("authType")
  private String authType = null;

  @SerializedName("domainType")
  private String domainType = null;

  @SerializedName("validationType")
  private AuthTokenValidationTypeEnum validationType = null;

  @SerializedName("app")
  private AuthDeviceAppInfo app = null;

  @SerializedName("device")
  private AuthDeviceInfo device = null;

  @SerializedName("client")
  private AuthClientInfo client = null;

  public AuthTokenRequest domain(String domain) {
    this.domain = domain;
    return this;
  }

  public AuthTokenRequest userName(String userName) {
    this.userName = userName;
    return this;
  }

  public AuthTokenRequest password(String password) {
    this.password = password;
    return this;
  }

  public AuthTokenRequest authType(String authType) {
    this.authType = authType;
    return this;
  }

  public AuthTokenRequest domainType(String domainType) {
    this.domainType = domainType;
    return this;
  }

  public AuthTokenRequest validationType(AuthTokenValidationTypeEnum validationType) {
    this.validationType = validationType;
    return this;
  }

  public AuthTokenRequest app(AuthDeviceAppInfo app) {
    this.app = app;
    return this;
  }

  public AuthTokenRequest device(AuthDeviceInfo device) {
    this.device = device;
    return this;
  }

  public AuthTokenRequest client(AuthClientInfo client) {
    this.client = client;
    return this;
  }
}
