package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageVerifyDocumentCategoryGetRequest
 */
public class SignedMessageVerifyDocumentCategoryGetRequest {
  @SerializedName("message")
  private VerifyDocumentCategoryGetRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyDocumentCategoryGetRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
