package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifySignedMessageCallIDChipAddRequest
 */
public class VerifySignedMessageCallIDChipAddRequest {
  @SerializedName("message")
  private VerifyCallIDChipAddRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  @SerializedName("faceDocumentContent")
  private String faceDocumentContent = null;

  public void setMessage(VerifyCallIDChipAddRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }

  public VerifySignedMessageCallIDChipAddRequest faceDocumentContent(String faceDocumentContent) {
    this.faceDocumentContent = faceDocumentContent;
    return this;
  }
}
