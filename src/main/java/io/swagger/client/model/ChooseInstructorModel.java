/*
 * Carries one instructor's id, first name, last name and company name, and is the element type of
 * ChooseInstructorList; Gson binds each field to the JSON key of the same name. The accessors only
 * read or replace fields. equals, hashCode and toString go over the four fields in one fixed
 * order, so objects that compare equal always hash alike.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ChooseInstructorModel
 */
@ApiModel(description = "")
public class ChooseInstructorModel {
  /**
   * This is a boxed Integer, so a missing id is null rather than 0, and a set id hashes to its own
   * int value.
   */
  @SerializedName("instructorId")
  private Integer instructorId = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lastName")
  private String lastName = null;

  /**
   * The company name is compared and printed like the name fields, and an empty string and null
   * count as different values here.
   */
  @SerializedName("companyName")
  private String companyName = null;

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
   * Get companyName
   * @return companyName
  **/
  @ApiModelProperty(value = "")
  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ChooseInstructorModel chooseInstructorModel = (ChooseInstructorModel) o;
    // All four fields must match, so two entries with the same id but different names or company
    // are unequal.
    return Objects.equals(this.instructorId, chooseInstructorModel.instructorId) &&
        Objects.equals(this.firstName, chooseInstructorModel.firstName) &&
        Objects.equals(this.lastName, chooseInstructorModel.lastName) &&
        Objects.equals(this.companyName, chooseInstructorModel.companyName);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // For example, instructorId 7 with every other field null gives 17·31 + 7 = 534, then 534·31 =
    // 16554, 16554·31 = 513174 and 513174·31 = 15908394.
    result = 31 * result + Objects.hashCode(instructorId);
    result = 31 * result + Objects.hashCode(firstName);
    result = 31 * result + Objects.hashCode(lastName);
    result = 31 * result + Objects.hashCode(companyName);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ChooseInstructorModel {\n");
    
    // A null field prints as the word null.
    sb.append("  instructorId: ").append(instructorId).append("\n");
    sb.append("  firstName: ").append(firstName).append("\n");
    sb.append("  lastName: ").append(lastName).append("\n");
    sb.append("  companyName: ").append(companyName).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
