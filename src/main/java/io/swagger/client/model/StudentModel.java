/*
 * Describes a student as nine values that Gson maps to and from JSON: seven flat ones plus a
 * nested AddressModel and LessonTypePriceModel. The getters and setters read and write the fields
 * with no validation, and the nested objects are held by reference rather than copied. equals,
 * hashCode and toString walk all nine fields in declaration order, so a new field has to be added
 * to all three to keep equal objects hashing alike.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * StudentModel
 */
@ApiModel(description = "")
public class StudentModel {
  /**
   * userId is boxed, so a student without one stays null; equality compares it along with every
   * other field, so two records with the same userId but different names are not equal.
   */
  @SerializedName("userId")
  private Integer userId = null;

  @SerializedName("username")
  private String username = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("telephone")
  private String telephone = null;

  /**
   * dateOfBirth is a raw string, and no date format is enforced here.
   */
  @SerializedName("dateOfBirth")
  private String dateOfBirth = null;

  /**
   * The nested address and lessonTypePrice objects take part in equals, hashCode and toString
   * through their own implementations of those methods.
   */
  @SerializedName("address")
  private AddressModel address = null;

  @SerializedName("lessonTypePrice")
  private LessonTypePriceModel lessonTypePrice = null;

  /**
   * Get userId
   * @return userId
  **/
  @ApiModelProperty(value = "")
  public Integer getUserId() {
    return userId;
  }

  /**
   * Replaces the id with no check; passing null clears it.
   */
  public void setUserId(Integer userId) {
    this.userId = userId;
  }

  /**
   * Get username
   * @return username
  **/
  @ApiModelProperty(value = "")
  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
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
   * Get address
   * @return address
  **/
  @ApiModelProperty(value = "")
  public AddressModel getAddress() {
    return address;
  }

  public void setAddress(AddressModel address) {
    this.address = address;
  }

  /**
   * Get lessonTypePrice
   * @return lessonTypePrice
  **/
  @ApiModelProperty(value = "")
  public LessonTypePriceModel getLessonTypePrice() {
    return lessonTypePrice;
  }

  public void setLessonTypePrice(LessonTypePriceModel lessonTypePrice) {
    this.lessonTypePrice = lessonTypePrice;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StudentModel studentModel = (StudentModel) o;
    // The && chain stops at the first field that differs, checking fields in declaration order.
    return Objects.equals(this.userId, studentModel.userId) &&
        Objects.equals(this.username, studentModel.username) &&
        Objects.equals(this.email, studentModel.email) &&
        Objects.equals(this.firstName, studentModel.firstName) &&
        Objects.equals(this.lastName, studentModel.lastName) &&
        Objects.equals(this.telephone, studentModel.telephone) &&
        Objects.equals(this.dateOfBirth, studentModel.dateOfBirth) &&
        Objects.equals(this.address, studentModel.address) &&
        Objects.equals(this.lessonTypePrice, studentModel.lessonTypePrice);
  }

  @Override
  public int hashCode() {
    // Nine rounds of multiplying by 31 exceed the int range, so the result wraps around silently;
    // this is harmless, because hash codes only need to agree for equal objects.
    int result = 17;
    result = 31 * result + Objects.hashCode(userId);
    result = 31 * result + Objects.hashCode(username);
    result = 31 * result + Objects.hashCode(email);
    result = 31 * result + Objects.hashCode(firstName);
    result = 31 * result + Objects.hashCode(lastName);
    result = 31 * result + Objects.hashCode(telephone);
    result = 31 * result + Objects.hashCode(dateOfBirth);
    result = 31 * result + Objects.hashCode(address);
    result = 31 * result + Objects.hashCode(lessonTypePrice);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class StudentModel {\n");
    
    // Nested fields print through their own toString, so the address and lesson price appear
    // inline in this output.
    sb.append("  userId: ").append(userId).append("\n");
    sb.append("  username: ").append(username).append("\n");
    sb.append("  email: ").append(email).append("\n");
    sb.append("  firstName: ").append(firstName).append("\n");
    sb.append("  lastName: ").append(lastName).append("\n");
    sb.append("  telephone: ").append(telephone).append("\n");
    sb.append("  dateOfBirth: ").append(dateOfBirth).append("\n");
    sb.append("  address: ").append(address).append("\n");
    sb.append("  lessonTypePrice: ").append(lessonTypePrice).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
