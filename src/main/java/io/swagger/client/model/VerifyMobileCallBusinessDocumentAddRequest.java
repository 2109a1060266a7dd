package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.UUID;

/**
 * VerifyMobileCallBusinessDocumentAddRequest
 */
public class VerifyMobileCallBusinessDocumentAddRequest {
  @SerializedName("callBusinessUId")
  private UUID callBusinessUId = null;

  @SerializedName("category")
  private String category = null;

  @SerializedName("documents")
  private List<VerifyMobileCallBusinessDocumentArray> documents = null;

  public VerifyMobileCallBusinessDocumentAddRequest callBusinessUId(UUID callBusinessUId) {
    this.callBusinessUId = callBusinessUId;
    return this;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setDocuments(List<VerifyMobileCallBusinessDocumentArray> documents) {
    this.documents = documents;
  }
}
