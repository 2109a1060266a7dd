package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * SignedMessageBaseRequest
 */
public class SignedMessageBaseRequest {
  @SerializedName("message")
  private BaseRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(BaseRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
