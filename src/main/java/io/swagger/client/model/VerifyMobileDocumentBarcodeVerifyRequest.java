package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyMobileDocumentBarcodeVerifyRequest
 */
public class VerifyMobileDocumentBarcodeVerifyRequest {
  @SerializedName("identityNo")
  private String identityNo = null;

  @SerializedName("barcode")
  private String barcode = null;

  public void setIdentityNo(String identityNo) {
    this.identityNo = identityNo;
  }

  public void setBarcode(String barcode) {
    this.barcode = barcode;
  }
}
