/*
 * Wraps the list of StudentModel records under the JSON key students so Gson can read the whole
 * list as one object, with equals, hashCode and toString delegated to that list.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * StudentsForInstructorResponse
 */
@ApiModel(description = "")
public class StudentsForInstructorResponse {
  @SerializedName("students")
  private List<StudentModel> students = null;

  /**
   * Get students
   * @return students
  **/
  @ApiModelProperty(value = "")
  public List<StudentModel> getStudents() {
    // Hands back the stored list itself, so edits the caller makes change this object too.
    return students;
  }

  public void setStudents(List<StudentModel> students) {
    this.students = students;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StudentsForInstructorResponse studentsForInstructorResponse = (StudentsForInstructorResponse) o;
    // List equality is order-sensitive and compares each StudentModel with its field-by-field
    // equals.
    return Objects.equals(this.students, studentsForInstructorResponse.students);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + Objects.hashCode(students);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class StudentsForInstructorResponse {\n");
    
    // Each student prints through StudentModel.toString, giving a multi-line block per entry.
    sb.append("  students: ").append(students).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
