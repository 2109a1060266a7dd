package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import org.threeten.bp.OffsetDateTime;

/**
 * MessageSignature
 */
public class MessageSignature {
  @SerializedName("hash")
  private String hash = null;

  @SerializedName("nonce")
  private String nonce = null;

  @SerializedName("time")
  private OffsetDateTime time = null;

  public MessageSignature hash(String hash) {
    this.hash = hash;
    return this;
  }

  public MessageSignature nonce(String nonce) {
    this.nonce = nonce;
    return this;
  }

  public MessageSignature time(OffsetDateTime time) {
    this.time = time;
    return this;
  }
}
