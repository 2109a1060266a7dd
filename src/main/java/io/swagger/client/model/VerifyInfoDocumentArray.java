package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyInfoDocumentArray
 */
public class VerifyInfoDocumentArray {
  @SerializedName("extension")
  private String extension = null;

  @SerializedName("contentHash")
  private String contentHash = null;

  @SerializedName("content")
  private String content = null;

  public VerifyInfoDocumentArray extension(String extension) {
    this.extension = extension;
    return this;
  }

  public void setContentHash(String contentHash) {
    this.contentHash = contentHash;
  }

  public VerifyInfoDocumentArray content(String content) {
    this.content = content;
    return this;
  }
}
