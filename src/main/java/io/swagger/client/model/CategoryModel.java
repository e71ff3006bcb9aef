/*
 * Names one category by numeric id and name, and is the element type of CategoryList; Gson binds
 * each field to the matching JSON key. equals, hashCode and toString all cover both fields in the
 * same order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * CategoryModel
 */
@ApiModel(description = "")
public class CategoryModel {
  /**
   * This is a boxed Long, so a category without an id holds null, and it compares equal only to
   * another category whose id is also null.
   */
  @SerializedName("categoryId")
  private Long categoryId = null;

  @SerializedName("categoryName")
  private String categoryName = null;

  /**
   * Get categoryId
   * @return categoryId
  **/
  @ApiModelProperty(value = "")
  public Long getCategoryId() {
    return categoryId;
  }

  public void setCategoryId(Long categoryId) {
    this.categoryId = categoryId;
  }

  /**
   * Get categoryName
   * @return categoryName
  **/
  @ApiModelProperty(value = "")
  public String getCategoryName() {
    return categoryName;
  }

  public void setCategoryName(String categoryName) {
    this.categoryName = categoryName;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CategoryModel categoryModel = (CategoryModel) o;
    return Objects.equals(this.categoryId, categoryModel.categoryId) &&
        Objects.equals(this.categoryName, categoryModel.categoryName);
  }

  @Override
  public int hashCode() {
    int result = 17;
    // For example, categoryId 2 with a null categoryName gives 17·31 + 2 = 529, then 529·31 + 0 =
    // 16399.
    result = 31 * result + Objects.hashCode(categoryId);
    result = 31 * result + Objects.hashCode(categoryName);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class CategoryModel {\n");
    
    // A null field prints as the word null.
    sb.append("  categoryId: ").append(categoryId).append("\n");
    sb.append("  categoryName: ").append(categoryName).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
