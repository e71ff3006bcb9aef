/*
 * Wraps a single message string that Gson maps to the JSON key message, and equality, hashing and
 * printing all rest on that one field.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * AppMessageModel
 */
@ApiModel(description = "")
public class AppMessageModel {
  @SerializedName("message")
  private String message = null;

  /**
   * Get message
   * @return message
  **/
  @ApiModelProperty(value = "")
  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppMessageModel appMessageModel = (AppMessageModel) o;
    // Two instances are equal when their messages match or when both messages are null.
    return Objects.equals(this.message, appMessageModel.message);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // An unset message hashes to 31·17 + 0 = 527, and a set message adds its String hash to 527.
    result = 31 * result + Objects.hashCode(message);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppMessageModel {\n");
    
    sb.append("  message: ").append(message).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
