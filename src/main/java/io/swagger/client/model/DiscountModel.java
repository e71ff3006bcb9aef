/*
 * Records an amount, a transactionDate string and three Integer ids (lessonId, studentId and
 * relatedUserId), each bound by Gson to the JSON key of the same name. The accessors only read or
 * replace fields, so any subset may be set while the rest stay null. equals, hashCode and toString
 * cover all five fields in one order, so equal objects always hash alike.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * DiscountModel
 */
@ApiModel(description = "")
public class DiscountModel {
  /**
   * Objects.equals on a Double compares bit patterns, so 0.0 and -0.0 are unequal here.
   */
  @SerializedName("amount")
  private Double amount = null;

  /**
   * The date is kept as raw text, so it compares and hashes by its exact characters.
   */
  @SerializedName("transactionDate")
  private String transactionDate = null;

  /**
   * The three ids are boxed Integers, so a missing id is null rather than 0, and a set id hashes
   * to its own int value.
   */
  @SerializedName("lessonId")
  private Integer lessonId = null;

  @SerializedName("studentId")
  private Integer studentId = null;

  @SerializedName("relatedUserId")
  private Integer relatedUserId = null;

  /**
   * Get amount
   * @return amount
  **/
  @ApiModelProperty(value = "")
  public Double getAmount() {
    return amount;
  }

  public void setAmount(Double amount) {
    this.amount = amount;
  }

  /**
   * Get transactionDate
   * @return transactionDate
  **/
  @ApiModelProperty(value = "")
  public String getTransactionDate() {
    return transactionDate;
  }

  public void setTransactionDate(String transactionDate) {
    this.transactionDate = transactionDate;
  }

  /**
   * Get lessonId
   * @return lessonId
  **/
  @ApiModelProperty(value = "")
  public Integer getLessonId() {
    return lessonId;
  }

  public void setLessonId(Integer lessonId) {
    this.lessonId = lessonId;
  }

  /**
   * Get studentId
   * @return studentId
  **/
  @ApiModelProperty(value = "")
  public Integer getStudentId() {
    return studentId;
  }

  public void setStudentId(Integer studentId) {
    this.studentId = studentId;
  }

  /**
   * Get relatedUserId
   * @return relatedUserId
  **/
  @ApiModelProperty(value = "")
  public Integer getRelatedUserId() {
    return relatedUserId;
  }

  public void setRelatedUserId(Integer relatedUserId) {
    this.relatedUserId = relatedUserId;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DiscountModel discountModel = (DiscountModel) o;
    // All five fields must match, so two records that differ only in relatedUserId are unequal.
    return Objects.equals(this.amount, discountModel.amount) &&
        Objects.equals(this.transactionDate, discountModel.transactionDate) &&
        Objects.equals(this.lessonId, discountModel.lessonId) &&
        Objects.equals(this.studentId, discountModel.studentId) &&
        Objects.equals(this.relatedUserId, discountModel.relatedUserId);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + Objects.hashCode(amount);
    result = 31 * result + Objects.hashCode(transactionDate);
    // For example, with only lessonId set to 3, the result goes 17, 527, 16337, then 16337·31 + 3
    // = 506450, followed by two more multiplications by 31.
    result = 31 * result + Objects.hashCode(lessonId);
    result = 31 * result + Objects.hashCode(studentId);
    result = 31 * result + Objects.hashCode(relatedUserId);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class DiscountModel {\n");
    
    sb.append("  amount: ").append(amount).append("\n");
    sb.append("  transactionDate: ").append(transactionDate).append("\n");
    sb.append("  lessonId: ").append(lessonId).append("\n");
    sb.append("  studentId: ").append(studentId).append("\n");
    sb.append("  relatedUserId: ").append(relatedUserId).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
