/*
 * Wraps the JSON array under the key lessonsList as a list of LessonResponse objects, which stays
 * null if the key is missing. The getter and setter pass the list reference straight through, so
 * changes the caller makes to that list show up in this object.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * Lessons for student
 */
@ApiModel(description = "Lessons for student")
public class LessonsForUserResponse {
  @SerializedName("lessonsList")
  private List<LessonResponse> lessonsList = null;

  /**
   * Get lessonsList
   * @return lessonsList
  **/
  @ApiModelProperty(value = "")
  public List<LessonResponse> getLessonsList() {
    return lessonsList;
  }

  public void setLessonsList(List<LessonResponse> lessonsList) {
    this.lessonsList = lessonsList;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LessonsForUserResponse lessonsForUserResponse = (LessonsForUserResponse) o;
    // List.equals compares element by element in order, calling LessonResponse.equals on each
    // pair, so the same lessons in another order are not equal.
    return Objects.equals(this.lessonsList, lessonsForUserResponse.lessonsList);
  }

  @Override
  public int hashCode() {
    // Gives 527 plus the list hash: a null list hashes to 527, and an empty list, whose hash is 1,
    // to 528.
    return 31 * 17 + Objects.hashCode(lessonsList);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class LessonsForUserResponse {\n");
    
    sb.append("  lessonsList: ").append(lessonsList).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
