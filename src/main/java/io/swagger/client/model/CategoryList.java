/*
 * Wraps a list of CategoryModel entries that Gson reads from and writes to the JSON key
 * instructors, while the getter and setter expose the list under category names. Equality and
 * hashing delegate to the list, and so to CategoryModel's equals and hashCode.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * CategoryList
 */
@ApiModel(description = "")
public class CategoryList {
  @SerializedName("instructors")
  private List<CategoryModel> instructors = null;

  /**
   * Get categories (sent under the JSON name "instructors")
   * @return categories
  **/
  @ApiModelProperty(value = "")
  public List<CategoryModel> getCategories() {
    return instructors;
  }

  public void setCategories(List<CategoryModel> categories) {
    this.instructors = categories;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CategoryList categoryList = (CategoryList) o;
    return Objects.equals(this.instructors, categoryList.instructors);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + Objects.hashCode(instructors);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CategoryList {\n");
    
    // toString labels the list with its JSON key rather than with the getter's name.
    sb.append("  instructors: ").append(instructors).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
