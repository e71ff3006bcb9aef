/*
 * Wraps the list of ChooseInstructorModel entries that Gson maps to the JSON key instructors.
 * equals and hashCode delegate to the list, so they follow ChooseInstructorModel's field-by-field
 * equality and depend on element order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * ChooseInstructorList
 */
@ApiModel(description = "")
public class ChooseInstructorList {
  @SerializedName("instructors")
  private List<ChooseInstructorModel> instructors = null;

  /**
   * Get instructors
   * @return instructors
  **/
  @ApiModelProperty(value = "")
  public List<ChooseInstructorModel> getInstructors() {
    // The getter hands back the stored list without copying it, so edits through it change this
    // object's equality and hash. A missing key leaves the list null rather than empty.
    return instructors;
  }

  public void setInstructors(List<ChooseInstructorModel> instructors) {
    this.instructors = instructors;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ChooseInstructorList chooseInstructorList = (ChooseInstructorList) o;
    return Objects.equals(this.instructors, chooseInstructorList.instructors);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // A null list adds 0, which gives a hash of 527.
    result = 31 * result + Objects.hashCode(instructors);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ChooseInstructorList {\n");
    
    sb.append("  instructors: ").append(instructors).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
