/*
 * A type with no fields. Every instance equals every other, hashCode always returns 17, and
 * toString always yields the same empty class block.
 */
package io.swagger.client.model;

import io.swagger.annotations.ApiModel;

/**
 * FileInfoModel
 */
@ApiModel(description = "")
public class FileInfoModel {

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    return o != null && getClass() == o.getClass();
  }

  @Override
  public int hashCode() {
    return 17;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class FileInfoModel {\n");
    
    sb.append("}\n");
    return sb.toString();
  }
}
