/*
 * Bundles a student id, a file carried as a base64 string, an expiry date and a registration
 * number kept as text, and a nested CategoryList, each bound by Gson to the JSON key of the same
 * name. Gson builds the nested CategoryList from its own JSON object. equals, hashCode and
 * toString cover all five fields and call CategoryList's own methods for the nested value.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * DriverLicenceModel
 */
@ApiModel(description = "")
public class DriverLicenceModel {
  @SerializedName("studentId")
  private Long studentId = null;

  /**
   * The string is stored as given, and nothing here decodes it or limits its size.
   */
  @SerializedName("fileAsBase64")
  private String fileAsBase64 = null;

  @SerializedName("expiryDate")
  private String expiryDate = null;

  @SerializedName("registrationNumber")
  private String registrationNumber = null;

  /**
   * This is a CategoryList object rather than a bare list, so the JSON value under categories is
   * an object that holds its own instructors array.
   */
  @SerializedName("categories")
  private CategoryList categories = null;

  /**
   * Get studentId
   * @return studentId
  **/
  @ApiModelProperty(value = "")
  public Long getStudentId() {
    return studentId;
  }

  public void setStudentId(Long studentId) {
    this.studentId = studentId;
  }

  /**
   * Get fileAsBase64
   * @return fileAsBase64
  **/
  @ApiModelProperty(value = "")
  public String getFileAsBase64() {
    return fileAsBase64;
  }

  public void setFileAsBase64(String fileAsBase64) {
    this.fileAsBase64 = fileAsBase64;
  }

  /**
   * Get expiryDate
   * @return expiryDate
  **/
  @ApiModelProperty(value = "")
  public String getExpiryDate() {
    return expiryDate;
  }

  public void setExpiryDate(String expiryDate) {
    this.expiryDate = expiryDate;
  }

  /**
   * Get registrationNumber
   * @return registrationNumber
  **/
  @ApiModelProperty(value = "")
  public String getRegistrationNumber() {
    return registrationNumber;
  }

  public void setRegistrationNumber(String registrationNumber) {
    this.registrationNumber = registrationNumber;
  }

  /**
   * Get categories
   * @return categories
  **/
  @ApiModelProperty(value = "")
  public CategoryList getCategories() {
    return categories;
  }

  public void setCategories(CategoryList categories) {
    this.categories = categories;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DriverLicenceModel driverLicenceModel = (DriverLicenceModel) o;
    // The nested categories compare through CategoryList.equals, which compares the two lists
    // element by element in order.
    return Objects.equals(this.studentId, driverLicenceModel.studentId) &&
        Objects.equals(this.fileAsBase64, driverLicenceModel.fileAsBase64) &&
        Objects.equals(this.expiryDate, driverLicenceModel.expiryDate) &&
        Objects.equals(this.registrationNumber, driverLicenceModel.registrationNumber) &&
        Objects.equals(this.categories, driverLicenceModel.categories);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + Objects.hashCode(studentId);
    result = 31 * result + Objects.hashCode(fileAsBase64);
    result = 31 * result + Objects.hashCode(expiryDate);
    result = 31 * result + Objects.hashCode(registrationNumber);
    // This adds CategoryList.hashCode for the nested value, or 0 when categories is null.
    result = 31 * result + Objects.hashCode(categories);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class DriverLicenceModel {\n");
    
    sb.append("  studentId: ").append(studentId).append("\n");
    // The whole fileAsBase64 string is written, so the output length grows with the size of the
    // file.
    sb.append("  fileAsBase64: ").append(fileAsBase64).append("\n");
    sb.append("  expiryDate: ").append(expiryDate).append("\n");
    sb.append("  registrationNumber: ").append(registrationNumber).append("\n");
    // This appends CategoryList's own multi-line text, so its lines appear inside this output at
    // their own indentation.
    sb.append("  categories: ").append(categories).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
