package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifySignedMessageCallVideoMobileAddRequest
 */
public class VerifySignedMessageCallVideoMobileAddRequest {
  @SerializedName("message")
  private VerifyCallVideoMobileAddRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  @SerializedName("content")
  private String content = null;

  public void setMessage(VerifyCallVideoMobileAddRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }

  public VerifySignedMessageCallVideoMobileAddRequest content(String content) {
    this.content = content;
    return this;
  }
}
