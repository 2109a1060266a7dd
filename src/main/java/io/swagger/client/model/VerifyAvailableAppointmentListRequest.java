package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import org.threeten.bp.OffsetDateTime;

/**
 * VerifyAvailableAppointmentListRequest
 */
public class VerifyAvailableAppointmentListRequest {
  @SerializedName("callType")
  private String callType = null;

  @SerializedName("startDate")
  private OffsetDateTime startDate = null;

  @SerializedName("endDate")
  private OffsetDateTime endDate = null;

  public void setCallType(String callType) {
    this.callType = callType;
  }

  public void setStartDate(OffsetDateTime startDate) {
    this.startDate = startDate;
  }

  public void setEndDate(OffsetDateTime endDate) {
    this.endDate = endDate;
  }
}
