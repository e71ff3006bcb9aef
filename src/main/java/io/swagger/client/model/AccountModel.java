/*
 * Holds a student's account as three lists, deposits, discounts and withdrawals, that Gson fills
 * from the JSON keys in @SerializedName when apiAccountInfoGet parses the answer. equals, hashCode
 * and toString all read the same three fields, so two models parsed from the same answer compare
 * equal and hash alike.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * AccountModel
 */
@ApiModel(description = "")
public class AccountModel {
  /**
   * A key missing from the JSON leaves its list null, not empty, so callers must check before
   * iterating.
   */
  @SerializedName("deposits")
  private List<DepositlModel> deposits = null;

  @SerializedName("discounts")
  private List<DiscountModel> discounts = null;

  @SerializedName("withdrawals")
  private List<WithdrawalModel> withdrawals = null;

  /**
   * Get deposits
   * @return deposits
  **/
  @ApiModelProperty(value = "")
  public List<DepositlModel> getDeposits() {
    return deposits;
  }

  public void setDeposits(List<DepositlModel> deposits) {
    this.deposits = deposits;
  }

  /**
   * Get discounts
   * @return discounts
  **/
  @ApiModelProperty(value = "")
  public List<DiscountModel> getDiscounts() {
    return discounts;
  }

  public void setDiscounts(List<DiscountModel> discounts) {
    this.discounts = discounts;
  }

  /**
   * Get withdrawals
   * @return withdrawals
  **/
  @ApiModelProperty(value = "")
  public List<WithdrawalModel> getWithdrawals() {
    return withdrawals;
  }

  public void setWithdrawals(List<WithdrawalModel> withdrawals) {
    this.withdrawals = withdrawals;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass rather than instanceof, so a subclass instance never equals an AccountModel.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AccountModel accountModel = (AccountModel) o;
    return Objects.equals(this.deposits, accountModel.deposits) &&
        Objects.equals(this.discounts, accountModel.discounts) &&
        Objects.equals(this.withdrawals, accountModel.withdrawals);
  }

  @Override
  public int hashCode() {
    // Objects.hashCode gives 0 for null, so with all three lists null the result is 17·31·31·31 =
    // 506447.
    int result = 17;
    result = 31 * result + Objects.hashCode(deposits);
    result = 31 * result + Objects.hashCode(discounts);
    result = 31 * result + Objects.hashCode(withdrawals);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AccountModel {\n");
    
    // A null list prints as the text null.
    sb.append("  deposits: ").append(deposits).append("\n");
    sb.append("  discounts: ").append(discounts).append("\n");
    sb.append("  withdrawals: ").append(withdrawals).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
