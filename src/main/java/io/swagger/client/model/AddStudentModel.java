/*
 * Carries the sign-up form that apiStudentPut turns into the JSON body through Gson, using the
 * @SerializedName keys as JSON names. Every field starts null and changes only through its setter,
 * and Gson by default leaves null fields out, so only the filled-in fields reach the server.
 * equals, hashCode and toString cover all eleven fields in one order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * AddStudentModel
 */
@ApiModel(description = "")
public class AddStudentModel {
  /**
   * The SerializedName values fix the JSON keys, so renaming a Java field alone keeps the key sent
   * to the server unchanged.
   */
  @SerializedName("username")
  private String username = null;

  @SerializedName("password")
  private String password = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("telephone")
  private String telephone = null;

  /**
   * A plain String: whatever text is set goes to the server unparsed, and its format is not
   * checked here.
   */
  @SerializedName("dateOfBirth")
  private String dateOfBirth = null;

  @SerializedName("profession")
  private String profession = null;

  /**
   * Gson writes this as a JSON object nested inside this one.
   */
  @SerializedName("address")
  private AddressModel address = null;

  /**
   * Integer, not int, so leaving it null omits the key instead of sending 0.
   */
  @SerializedName("instructorId")
  private Integer instructorId = null;

  @SerializedName("relatedHash")
  private String relatedHash = null;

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
   * Get password
   * @return password
  **/
  @ApiModelProperty(value = "")
  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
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

  /**
   * Stores the reference as given; no setter in this class trims or validates.
   */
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
   * The AddressModel instance is kept by reference, so later changes to it show up in this model
   * and in its JSON.
   */
  public void setAddress(AddressModel address) {
    this.address = address;
  }

  /**
   * Get instructorId
   * @return instructorId
  **/
  @ApiModelProperty(value = "")
  public Integer getInstructorId() {
    return instructorId;
  }

  public void setInstructorId(Integer instructorId) {
    this.instructorId = instructorId;
  }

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
    // The getClass comparison makes a subclass instance unequal to an AddStudentModel even with
    // identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AddStudentModel addStudentModel = (AddStudentModel) o;
    // address is compared through AddressModel's own equals, and a null on both sides counts as
    // equal via Objects.equals.
    return Objects.equals(this.username, addStudentModel.username) &&
        Objects.equals(this.password, addStudentModel.password) &&
        Objects.equals(this.email, addStudentModel.email) &&
        Objects.equals(this.firstName, addStudentModel.firstName) &&
        Objects.equals(this.lastName, addStudentModel.lastName) &&
        Objects.equals(this.telephone, addStudentModel.telephone) &&
        Objects.equals(this.dateOfBirth, addStudentModel.dateOfBirth) &&
        Objects.equals(this.profession, addStudentModel.profession) &&
        Objects.equals(this.address, addStudentModel.address) &&
        Objects.equals(this.instructorId, addStudentModel.instructorId) &&
        Objects.equals(this.relatedHash, addStudentModel.relatedHash);
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 in int arithmetic, which wraps on overflow, so the result is
    // deterministic but can be negative; reordering these lines changes the hash, not equality.
    int result = 17;
    result = 31 * result + Objects.hashCode(username);
    result = 31 * result + Objects.hashCode(password);
    result = 31 * result + Objects.hashCode(email);
    result = 31 * result + Objects.hashCode(firstName);
    result = 31 * result + Objects.hashCode(lastName);
    result = 31 * result + Objects.hashCode(telephone);
    result = 31 * result + Objects.hashCode(dateOfBirth);
    result = 31 * result + Objects.hashCode(profession);
    result = 31 * result + Objects.hashCode(address);
    // A null instructorId adds 0 here, as any null field does through Objects.hashCode.
    result = 31 * result + Objects.hashCode(instructorId);
    result = 31 * result + Objects.hashCode(relatedHash);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AddStudentModel {\n");
    
    sb.append("  username: ").append(username).append("\n");
    sb.append("  password: ").append(password).append("\n");
    sb.append("  email: ").append(email).append("\n");
    sb.append("  firstName: ").append(firstName).append("\n");
    sb.append("  lastName: ").append(lastName).append("\n");
    sb.append("  telephone: ").append(telephone).append("\n");
    sb.append("  dateOfBirth: ").append(dateOfBirth).append("\n");
    sb.append("  profession: ").append(profession).append("\n");
    // address is printed through AddressModel's toString, and any null field prints as the text
    // null.
    sb.append("  address: ").append(address).append("\n");
    sb.append("  instructorId: ").append(instructorId).append("\n");
    sb.append("  relatedHash: ").append(relatedHash).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
