/*
 * Carries one instructor's identity, contact details, address, expert flag and canton list as a
 * mutable bean whose fields Gson maps to the JSON keys in each @SerializedName. All ten fields
 * start null and setters store values unchanged, with no validation of email, telephone or webpage
 * text. equals, hashCode and toString read the same ten fields in the same order, so adding a
 * field means updating all three together.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "Load instructor")

public class InstructorModel {
  
  /**
   * The id is a boxed Integer, so a model not yet given an id holds null rather than 0.
   */
  @SerializedName("instructorId")
  private Integer instructorId = null;
  
  @SerializedName("username")
  private String username = null;
  
  /**
   * Contact strings are stored exactly as received; nothing here trims them or checks their
   * format, so equality is an exact match.
   */
  @SerializedName("email")
  private String email = null;
  
  /**
   * address and cantons hold references to other model objects, compared and hashed through those
   * classes' own methods.
   */
  @SerializedName("address")
  private AddressModel address = null;
  
  @SerializedName("firstName")
  private String firstName = null;
  
  @SerializedName("lastName")
  private String lastName = null;
  
  @SerializedName("telephone")
  private String telephone = null;
  
  @SerializedName("webpage")
  private String webpage = null;
  
  /**
   * isExpert has three states: true, false and null. Testing it as a primitive boolean, for
   * example if (getIsExpert()), throws NullPointerException when it is null.
   */
  @SerializedName("isExpert")
  private Boolean isExpert = null;
  
  @SerializedName("cantons")
  private CantonList cantons = null;

  
  /**
   * Instructor's id
   * @return instructorId
   **/
  @ApiModelProperty(value = "Instructor's id")
  public Integer getInstructorId() {
    return instructorId;
  }

  public void setInstructorId(Integer instructorId) {
    this.instructorId = instructorId;
  }

  
  /**
   * Instructor's username
   * @return username
   **/
  @ApiModelProperty(value = "Instructor's username")
  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  
  /**
   * Instructor's email
   * @return email
   **/
  @ApiModelProperty(value = "Instructor's email")
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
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
   * Stores the caller's AddressModel by reference, so edits the caller makes afterwards change
   * this instructor too, including its hash.
   */
  public void setAddress(AddressModel address) {
    this.address = address;
  }

  
  /**
   * Instructor's first name
   * @return firstName
   **/
  @ApiModelProperty(value = "Instructor's first name")
  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  
  /**
   * Instructor's last name
   * @return lastName
   **/
  @ApiModelProperty(value = "Instructor's last name")
  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  
  /**
   * Instructor's telephone
   * @return telephone
   **/
  @ApiModelProperty(value = "Instructor's telephone")
  public String getTelephone() {
    return telephone;
  }

  public void setTelephone(String telephone) {
    this.telephone = telephone;
  }

  
  /**
   * Instructor's webpage
   * @return webpage
   **/
  @ApiModelProperty(value = "Instructor's webpage")
  public String getWebpage() {
    return webpage;
  }

  public void setWebpage(String webpage) {
    this.webpage = webpage;
  }

  
  /**
   * If instructor expert, he can hold finaly exam
   * @return isExpert
   **/
  @ApiModelProperty(value = "If instructor expert, he can hold finaly exam")
  public Boolean getIsExpert() {
    return isExpert;
  }

  public void setIsExpert(Boolean isExpert) {
    this.isExpert = isExpert;
  }

  
  /**
   * Get cantons
   * @return cantons
   **/
  @ApiModelProperty(value = "")
  public CantonList getCantons() {
    return cantons;
  }

  public void setCantons(CantonList cantons) {
    this.cantons = cantons;
  }

  

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // A null argument or any other runtime class, subclasses included, is unequal, because the
    // class check uses getClass() and not instanceof.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    InstructorModel instructorModel = (InstructorModel) o;
    // All ten fields must match. Each comparison is null-safe and treats two nulls as equal, and
    // string fields compare case-sensitively, so usernames that differ only in letter case are
    // unequal.
    return (this.instructorId == null ? instructorModel.instructorId == null : this.instructorId.equals(instructorModel.instructorId)) &&
        (this.username == null ? instructorModel.username == null : this.username.equals(instructorModel.username)) &&
        (this.email == null ? instructorModel.email == null : this.email.equals(instructorModel.email)) &&
        (this.address == null ? instructorModel.address == null : this.address.equals(instructorModel.address)) &&
        (this.firstName == null ? instructorModel.firstName == null : this.firstName.equals(instructorModel.firstName)) &&
        (this.lastName == null ? instructorModel.lastName == null : this.lastName.equals(instructorModel.lastName)) &&
        (this.telephone == null ? instructorModel.telephone == null : this.telephone.equals(instructorModel.telephone)) &&
        (this.webpage == null ? instructorModel.webpage == null : this.webpage.equals(instructorModel.webpage)) &&
        (this.isExpert == null ? instructorModel.isExpert == null : this.isExpert.equals(instructorModel.isExpert)) &&
        (this.cantons == null ? instructorModel.cantons == null : this.cantons.equals(instructorModel.cantons));
  }

  @Override
  public int hashCode() {
    // Folds each field in as result = 31 * result + hash, using 0 for null; with the first field
    // null, the value after that step is 31 * 17 + 0 = 527.
    int result = 17;
    result = 31 * result + (instructorId == null ? 0 : instructorId.hashCode());
    result = 31 * result + (username == null ? 0 : username.hashCode());
    result = 31 * result + (email == null ? 0 : email.hashCode());
    result = 31 * result + (address == null ? 0 : address.hashCode());
    result = 31 * result + (firstName == null ? 0 : firstName.hashCode());
    result = 31 * result + (lastName == null ? 0 : lastName.hashCode());
    result = 31 * result + (telephone == null ? 0 : telephone.hashCode());
    result = 31 * result + (webpage == null ? 0 : webpage.hashCode());
    result = 31 * result + (isExpert == null ? 0 : isExpert.hashCode());
    result = 31 * result + (cantons == null ? 0 : cantons.hashCode());
    return result;
  }

  @Override
  public String toString()  {
    // Each field is printed on its own line after two spaces, with null shown as the word null.
    StringBuilder sb = new StringBuilder();
    sb.append("class InstructorModel {\n");
    
    sb.append("  instructorId: ").append(instructorId).append("\n");
    sb.append("  username: ").append(username).append("\n");
    sb.append("  email: ").append(email).append("\n");
    sb.append("  address: ").append(address).append("\n");
    sb.append("  firstName: ").append(firstName).append("\n");
    sb.append("  lastName: ").append(lastName).append("\n");
    sb.append("  telephone: ").append(telephone).append("\n");
    sb.append("  webpage: ").append(webpage).append("\n");
    sb.append("  isExpert: ").append(isExpert).append("\n");
    sb.append("  cantons: ").append(cantons).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
  
}
