package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyDocumentSignSetMobileRequest
 */
public class SignedMessageVerifyDocumentSignSetMobileRequest {
  @SerializedName("message")
  private VerifyDocumentSignSetMobileRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyDocumentSignSetMobileRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
