package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallVideoMobileAddRequest
 */
public class VerifyCallVideoMobileAddRequest {
  @SerializedName("fileName")
  private String fileName = null;

  @SerializedName("content")
  private String content = null;

  @SerializedName("contentHash")
  private String contentHash = null;

  public VerifyCallVideoMobileAddRequest fileName(String fileName) {
    this.fileName = fileName;
    return this;
  }

  public VerifyCallVideoMobileAddRequest content(String content) {
    this.content = content;
    return this;
  }

  public VerifyCallVideoMobileAddRequest contentHash(String contentHash) {
    this.contentHash = contentHash;
    return this;
  }
}
