package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyMobileDocumentBarcodeVerifyRequest
 */
public class SignedMessageVerifyMobileDocumentBarcodeVerifyRequest {
  @SerializedName("message")
  private VerifyMobileDocumentBarcodeVerifyRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyMobileDocumentBarcodeVerifyRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
