package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * VerifyInfoDocumentAddRequest
 */
public class VerifyInfoDocumentAddRequest {
  @SerializedName("category")
  private String category = null;

  @SerializedName("documents")
  private List<VerifyInfoDocumentArray> documents = null;

  public void setCategory(String category) {
    this.category = category;
  }

  public void setDocuments(List<VerifyInfoDocumentArray> documents) {
    this.documents = documents;
  }
}
