package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyMobileSignedMessageCallBusinessDocumentAddRequest
 */
public class VerifyMobileSignedMessageCallBusinessDocumentAddRequest {
  @SerializedName("message")
  private VerifyMobileCallBusinessDocumentAddRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyMobileCallBusinessDocumentAddRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
