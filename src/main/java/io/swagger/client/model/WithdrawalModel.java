/*
 * Holds a Gson-mapped withdrawal: a nullable Double amount and a transaction date kept as a raw
 * String. equals, hashCode and toString all read the same two fields. Two instances with equal
 * fields therefore behave the same as map keys or set members.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * WithdrawalModel
 */
@ApiModel(description = "")
public class WithdrawalModel {
  /**
   * Both fields start null. Gson fills each from the JSON key named in its annotation, and a key
   * missing from the payload leaves the field null.
   */
  @SerializedName("amount")
  private Double amount = null;

  /**
   * Kept as the raw JSON string, with no date parsing or format check here.
   */
  @SerializedName("transactionDate")
  private String transactionDate = null;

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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means a subclass instance never equals a
    // WithdrawalModel, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    WithdrawalModel withdrawalModel = (WithdrawalModel) o;
    // Objects.equals treats two nulls as equal, so two fresh instances compare equal.
    return Objects.equals(this.amount, withdrawalModel.amount) &&
        Objects.equals(this.transactionDate, withdrawalModel.transactionDate);
  }

  @Override
  public int hashCode() {
    // Seed 17 and multiplier 31. With both fields null, Objects.hashCode gives 0 each time, so the
    // result is 31*(31*17+0)+0 = 16337.
    int result = 17;
    result = 31 * result + Objects.hashCode(amount);
    result = 31 * result + Objects.hashCode(transactionDate);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class WithdrawalModel {\n");
    
    // A null field prints as the word null.
    sb.append("  amount: ").append(amount).append("\n");
    sb.append("  transactionDate: ").append(transactionDate).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
