package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyMobileSignedMessageDocumentBarcodeReadRequest
 */
public class VerifyMobileSignedMessageDocumentBarcodeReadRequest {
  @SerializedName("message")
  private VerifyMobileDocumentBarcodeReadRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  @SerializedName("content")
  private String content = null;

  public void setMessage(VerifyMobileDocumentBarcodeReadRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }

  public VerifyMobileSignedMessageDocumentBarcodeReadRequest content(String content) {
    this.content = content;
    return this;
  }
}
