package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * AuthTokenValidationTypeEnum
 */
public enum AuthTokenValidationTypeEnum {
  @SerializedName("None")
  NONE
}
