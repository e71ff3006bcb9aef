/*
 * Carries a user id together with email, first name, last name and telephone strings, each bound
 * by Gson to the JSON key of the same name. Each field starts null, and the setters accept null.
 * equals and hashCode walk the fields in one fixed order, userId first and telephone last, and
 * toString prints them in that same order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ModInstructorModel
 */
@ApiModel(description = "")
public class ModInstructorModel {
  /**
   * userId is the only non-string field, and it is boxed so it can be absent.
   */
  @SerializedName("userId")
  private Integer userId = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lastName")
  private String lastName = null;

  /**
   * The telephone is kept as a string, so leading zeros and symbols such as a plus sign survive.
   * Two numbers written differently compare unequal.
   */
  @SerializedName("telephone")
  private String telephone = null;

  /**
   * Get userId
   * @return userId
  **/
  @ApiModelProperty(value = "")
  public Integer getUserId() {
    return userId;
  }

  public void setUserId(Integer userId) {
    this.userId = userId;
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

  /**
   * Get firstName
   * @return firstName
  **/
  @ApiModelProperty(value = "")
  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  /**
   * Get lastName
   * @return lastName
  **/
  @ApiModelProperty(value = "")
  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  /**
   * Get telephone
   * @return telephone
  **/
  @ApiModelProperty(value = "")
  public String getTelephone() {
    return telephone;
  }

  public void setTelephone(String telephone) {
    this.telephone = telephone;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ModInstructorModel modInstructorModel = (ModInstructorModel) o;
    // The && chain stops at the first field that differs, so the remaining fields are not
    // compared.
    return Objects.equals(this.userId, modInstructorModel.userId) &&
        Objects.equals(this.email, modInstructorModel.email) &&
        Objects.equals(this.firstName, modInstructorModel.firstName) &&
        Objects.equals(this.lastName, modInstructorModel.lastName) &&
        Objects.equals(this.telephone, modInstructorModel.telephone);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Five folding steps multiply the seed by 31 to the fifth power. With every field null the
    // result is 17*28629151 = 486695567.
    result = 31 * result + Objects.hashCode(userId);
    result = 31 * result + Objects.hashCode(email);
    result = 31 * result + Objects.hashCode(firstName);
    result = 31 * result + Objects.hashCode(lastName);
    result = 31 * result + Objects.hashCode(telephone);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ModInstructorModel {\n");
    
    // Null fields print as "null".
    sb.append("  userId: ").append(userId).append("\n");
    sb.append("  email: ").append(email).append("\n");
    sb.append("  firstName: ").append(firstName).append("\n");
    sb.append("  lastName: ").append(lastName).append("\n");
    sb.append("  telephone: ").append(telephone).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
