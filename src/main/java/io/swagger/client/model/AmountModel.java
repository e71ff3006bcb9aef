/*
 * Carries a numeric value and a paymentType string, which Gson reads and writes under the JSON
 * keys value and paymentType. The accessors only get or replace the fields, and equals, hashCode
 * and toString compare, hash and print the two fields in the same order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * AmountModel
 */
@ApiModel(description = "")
public class AmountModel {
  /**
   * Objects.equals uses Double.equals, which compares bit patterns, so 0.0 and -0.0 are unequal
   * while two NaN values are equal.
   */
  @SerializedName("value")
  private Double value = null;

  @SerializedName("paymentType")
  private String paymentType = null;

  /**
   * Get value
   * @return value
  **/
  @ApiModelProperty(value = "")
  public Double getValue() {
    return value;
  }

  public void setValue(Double value) {
    this.value = value;
  }

  /**
   * Get paymentType
   * @return paymentType
  **/
  @ApiModelProperty(value = "")
  public String getPaymentType() {
    return paymentType;
  }

  public void setPaymentType(String paymentType) {
    this.paymentType = paymentType;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AmountModel amountModel = (AmountModel) o;
    return Objects.equals(this.value, amountModel.value) &&
        Objects.equals(this.paymentType, amountModel.paymentType);
  }

  @Override
  public int hashCode() {
    // With both fields null, the result goes from 17 to 17·31 = 527, then 527·31 = 16337.
    int result = 17;
    result = 31 * result + Objects.hashCode(value);
    result = 31 * result + Objects.hashCode(paymentType);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AmountModel {\n");
    
    sb.append("  value: ").append(value).append("\n");
    sb.append("  paymentType: ").append(paymentType).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
