package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyMobileDocumentBarcodeReadRequest
 */
public class VerifyMobileDocumentBarcodeReadRequest {
  @SerializedName("content")
  private String content = null;

  public VerifyMobileDocumentBarcodeReadRequest content(String content) {
    this.content = content;
    return this;
  }
}
