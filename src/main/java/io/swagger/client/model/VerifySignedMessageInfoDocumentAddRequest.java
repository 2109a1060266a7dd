package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifySignedMessageInfoDocumentAddRequest
 */
public class VerifySignedMessageInfoDocumentAddRequest {
  @SerializedName("message")
  private VerifyInfoDocumentAddRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyInfoDocumentAddRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
