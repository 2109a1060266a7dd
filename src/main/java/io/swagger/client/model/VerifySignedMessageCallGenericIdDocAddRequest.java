package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifySignedMessageCallGenericIdDocAddRequest
 */
public class VerifySignedMessageCallGenericIdDocAddRequest {
  @SerializedName("message")
  private VerifyCallGenericIdDocAddRequest message = null;

  @SerializedName("signature")
  private MessageSignature signature = null;

  public void setMessage(VerifyCallGenericIdDocAddRequest message) {
    this.message = message;
  }

  public void setSignature(MessageSignature signature) {
    this.signature = signature;
  }
}
