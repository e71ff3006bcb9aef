/*
 * Carries a single relatedHash string that Gson reads from or writes to JSON under the key
 * relatedHash, with equality, hashing and printing all based on that one field.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * RelatedHashResponse
 */
@ApiModel(description = "")
public class RelatedHashResponse {
  @SerializedName("relatedHash")
  private String relatedHash = null;

  /**
   * Get relatedHash
   * @return relatedHash
  **/
  @ApiModelProperty(value = "")
  public String getRelatedHash() {
    return relatedHash;
  }

  public void setRelatedHash(String relatedHash) {
    this.relatedHash = relatedHash;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Requiring the exact same class keeps a subclass from comparing equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RelatedHashResponse relatedHashResponse = (RelatedHashResponse) o;
    return Objects.equals(this.relatedHash, relatedHashResponse.relatedHash);
  }

  @Override
  public int hashCode() {
    // With relatedHash null the hash is 17 * 31 = 527; otherwise it is 527 plus the string's hash,
    // wrapping on int overflow.
    int result = 17;
    result = 31 * result + Objects.hashCode(relatedHash);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class RelatedHashResponse {\n");
    
    sb.append("  relatedHash: ").append(relatedHash).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
