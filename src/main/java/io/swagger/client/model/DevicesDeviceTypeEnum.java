package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * DevicesDeviceTypeEnum
 */
public enum DevicesDeviceTypeEnum {
  @SerializedName("MobilePhone")
  MOBILEPHONE
}
