package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallIDChipAddRequest
 */
public class VerifyCallIDChipAddRequest {
  @SerializedName("faceDocumentContentHash")
  private String faceDocumentContentHash = null;

  @SerializedName("data")
  private VerifyCallIDChipModel data = null;

  public void setFaceDocumentContentHash(String faceDocumentContentHash) {
    this.faceDocumentContentHash = faceDocumentContentHash;
  }

  public void setData(VerifyCallIDChipModel data) {
    this.data = data;
  }
}
