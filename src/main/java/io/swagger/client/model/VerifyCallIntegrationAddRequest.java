package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * VerifyCallIntegrationAddRequest
 */
public class VerifyCallIntegrationAddRequest {
  @SerializedName("type")
  private String type = null;

  @SerializedName("reference")
  private String reference = null;

  @SerializedName("callType")
  private String callType = null;

  @SerializedName("data")
  private String data = null;

  @SerializedName("phone")
  private String phone = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("idRegistration")
  private VerifyCallIDRegistrationModel idRegistration = null;

  @SerializedName("addressRegistration")
  private VerifyCallAddressRegistrationModel addressRegistration = null;

  public void setType(String type) {
    this.type = type;
  }

  public void setReference(String reference) {
    this.reference = reference;
  }

  public void setCallType(String callType) {
    this.callType = callType;
  }

  public void setData(String data) {
    this.data = data;
  }

  public void setPhone(String phone) {
    this.phone = phone;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setIdRegistration(VerifyCallIDRegistrationModel idRegistration) {
    this.idRegistration = idRegistration;
  }

  public VerifyCallIntegrationAddRequest addressRegistration(VerifyCallAddressRegistrationModel addressRegistration) {
    this.addressRegistration = addressRegistration;
    return this;
  }
}
