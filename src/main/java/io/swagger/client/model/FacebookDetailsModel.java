/*
 * Holds an id, a name and an email, all strings, which Gson binds to the JSON keys of the same
 * names. Each value is whatever the setters or deserialization put there, with nothing validated
 * or trimmed. An empty string and null are therefore kept apart and compare unequal.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * FacebookDetailsModel
 */
@ApiModel(description = "")
public class FacebookDetailsModel {
  /**
   * The id is a string, so it is compared and hashed by its characters, not as a number.
   */
  @SerializedName("id")
  private String id = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("email")
  private String email = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  /**
   * Get name
   * @return name
  **/
  @ApiModelProperty(value = "")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * Get email
   * @return email
  **/
  @ApiModelProperty(value = "")
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FacebookDetailsModel facebookDetailsModel = (FacebookDetailsModel) o;
    // String comparison is case-sensitive, so emails that differ only in letter case make two
    // objects unequal.
    return Objects.equals(this.id, facebookDetailsModel.id) &&
        Objects.equals(this.name, facebookDetailsModel.name) &&
        Objects.equals(this.email, facebookDetailsModel.email);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Each step multiplies by 31 in int arithmetic, which wraps silently on overflow, so the
    // result can be negative.
    result = 31 * result + Objects.hashCode(id);
    result = 31 * result + Objects.hashCode(name);
    result = 31 * result + Objects.hashCode(email);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class FacebookDetailsModel {\n");
    
    sb.append("  id: ").append(id).append("\n");
    sb.append("  name: ").append(name).append("\n");
    sb.append("  email: ").append(email).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
