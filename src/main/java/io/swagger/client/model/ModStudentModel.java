/*
 * Carries a user id, contact strings (email, first name, last name, telephone), a date of birth
 * and a profession kept as text, and a nested AddressModel, each mapped by Gson to its JSON key.
 * equals, hashCode and toString call AddressModel's own methods for the address, so this class's
 * results depend on that type. All eight fields take part in all three methods, in declaration
 * order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ModStudentModel
 */
@ApiModel(description = "")
public class ModStudentModel {
  @SerializedName("userId")
  private Integer userId = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("telephone")
  private String telephone = null;

  /**
   * The date of birth is a plain string that is neither parsed nor checked, so two spellings of
   * the same date compare unequal.
   */
  @SerializedName("dateOfBirth")
  private String dateOfBirth = null;

  @SerializedName("profession")
  private String profession = null;

  /**
   * The address is held by reference, so changing the AddressModel after setting it also changes
   * this object's equality and hash.
   */
  @SerializedName("address")
  private AddressModel address = null;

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

  /**
   * Get dateOfBirth
   * @return dateOfBirth
  **/
  @ApiModelProperty(value = "")
  public String getDateOfBirth() {
    return dateOfBirth;
  }

  public void setDateOfBirth(String dateOfBirth) {
    this.dateOfBirth = dateOfBirth;
  }

  /**
   * Get profession
   * @return profession
  **/
  @ApiModelProperty(value = "")
  public String getProfession() {
    return profession;
  }

  public void setProfession(String profession) {
    this.profession = profession;
  }

  /**
   * Get address
   * @return address
  **/
  @ApiModelProperty(value = "")
  public AddressModel getAddress() {
    return address;
  }

  /**
   * The setter keeps the caller's instance, not a copy.
   */
  public void setAddress(AddressModel address) {
    this.address = address;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ModStudentModel modStudentModel = (ModStudentModel) o;
    // The address is compared with Objects.equals, which calls AddressModel.equals when both sides
    // are non-null and treats two nulls as equal.
    return Objects.equals(this.userId, modStudentModel.userId) &&
        Objects.equals(this.email, modStudentModel.email) &&
        Objects.equals(this.firstName, modStudentModel.firstName) &&
        Objects.equals(this.lastName, modStudentModel.lastName) &&
        Objects.equals(this.telephone, modStudentModel.telephone) &&
        Objects.equals(this.dateOfBirth, modStudentModel.dateOfBirth) &&
        Objects.equals(this.profession, modStudentModel.profession) &&
        Objects.equals(this.address, modStudentModel.address);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // Eight fold steps multiply the seed by 31 to the eighth power. That overflows int and wraps
    // silently, so the result can be negative.
    result = 31 * result + Objects.hashCode(userId);
    result = 31 * result + Objects.hashCode(email);
    result = 31 * result + Objects.hashCode(firstName);
    result = 31 * result + Objects.hashCode(lastName);
    result = 31 * result + Objects.hashCode(telephone);
    result = 31 * result + Objects.hashCode(dateOfBirth);
    result = 31 * result + Objects.hashCode(profession);
    result = 31 * result + Objects.hashCode(address);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ModStudentModel {\n");
    
    sb.append("  userId: ").append(userId).append("\n");
    sb.append("  email: ").append(email).append("\n");
    sb.append("  firstName: ").append(firstName).append("\n");
    sb.append("  lastName: ").append(lastName).append("\n");
    sb.append("  telephone: ").append(telephone).append("\n");
    sb.append("  dateOfBirth: ").append(dateOfBirth).append("\n");
    sb.append("  profession: ").append(profession).append("\n");
    // The address's toString output is inserted as is, with its own braces and line breaks and no
    // extra indentation.
    sb.append("  address: ").append(address).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
