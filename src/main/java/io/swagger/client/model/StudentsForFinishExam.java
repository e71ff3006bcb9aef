/*
 * Models an empty JSON object: with no fields, every instance is equal to every other and hashes
 * to 17.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * StudentsForFinishExam
 */
@ApiModel(description = "")
public class StudentsForFinishExam {

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Only the exact class matters here, because there is no state to compare.
    return o != null && getClass() == o.getClass();
  }

  @Override
  public int hashCode() {
    return 17;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class StudentsForFinishExam {\n");
    
    sb.append("}\n");
    return sb.toString();
  }
}
