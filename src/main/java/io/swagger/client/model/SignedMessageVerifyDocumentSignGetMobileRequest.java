package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyDocumentSignGetMobileRequest
 */
public class SignedMessageVerifyDocumentSignGetMobileRequest {
  @SerializedName("message")
  private VerifyDocumentSignGetMobileRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyDocumentSignGetMobileRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
