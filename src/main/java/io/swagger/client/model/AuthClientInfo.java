package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * AuthClientInfo
 */
public class AuthClientInfo {
  @SerializedName("version")
  private String version = null;

  @SerializedName("device")
  private String device = null;

  @SerializedName("platform")
  private String platform = null;

  @SerializedName("resolution")
  private String resolution = null;

  @SerializedName("language")
  private String language = null;

  @SerializedName("dateTime")
  private String dateTime = null;

  @SerializedName("tokens")
  private List<String> tokens = null;

  public AuthClientInfo version(String version) {
    this.version = version;
    return this;
  }

  public AuthClientInfo device(String device) {
    this.device = device;
    return this;
  }

  public AuthClientInfo platform(String platform) {
    this.platform = platform;
    return this;
  }

  public AuthClientInfo resolution(String resolution) {
    this.resolution = resolution;
    return this;
  }

  public AuthClientInfo language(String language) {
    this.language = language;
    return this;
  }

  public AuthClientInfo dateTime(String dateTime) {
    this.dateTime = dateTime;
    return this;
  }

  public AuthClientInfo tokens(List<String> tokens) {
    this.tokens = tokens;
    return this;
  }
}
