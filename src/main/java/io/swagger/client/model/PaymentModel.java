/*
 * Holds the fields of one payment as Gson reads and writes them: an amount, a currency, a refno
 * string and three numeric codes or ids. Each field is a nullable boxed value that stays null when
 * its key is missing. The getters and setters store and return values as given with no checks, and
 * equals, hashCode and toString cover the six fields in the same order.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * PaymentModel
 */
@ApiModel(description = "")
public class PaymentModel {
  /**
   * Stored as Double, so it compares through Double.equals, where 0.0 and -0.0 differ.
   */
  @SerializedName("amount")
  private Double amount = null;

  /**
   * Declared Long, so Gson can only fill this from a JSON value it can read as a long; the same
   * holds for authorizationCode and uppTransactionId.
   */
  @SerializedName("acqAuthorizationCode")
  private Long acqAuthorizationCode = null;

  @SerializedName("authorizationCode")
  private Long authorizationCode = null;

  @SerializedName("uppTransactionId")
  private Long uppTransactionId = null;

  /**
   * Free text; nothing here checks it against a currency list.
   */
  @SerializedName("currency")
  private String currency = null;

  /**
   * Kept as a String, so any JSON text value is accepted and equality is an exact match.
   */
  @SerializedName("refno")
  private String refno = null;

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
   * Get acqAuthorizationCode
   * @return acqAuthorizationCode
  **/
  @ApiModelProperty(value = "")
  public Long getAcqAuthorizationCode() {
    return acqAuthorizationCode;
  }

  public void setAcqAuthorizationCode(Long acqAuthorizationCode) {
    this.acqAuthorizationCode = acqAuthorizationCode;
  }

  /**
   * Get authorizationCode
   * @return authorizationCode
  **/
  @ApiModelProperty(value = "")
  public Long getAuthorizationCode() {
    return authorizationCode;
  }

  public void setAuthorizationCode(Long authorizationCode) {
    this.authorizationCode = authorizationCode;
  }

  /**
   * Get uppTransactionId
   * @return uppTransactionId
  **/
  @ApiModelProperty(value = "")
  public Long getUppTransactionId() {
    return uppTransactionId;
  }

  public void setUppTransactionId(Long uppTransactionId) {
    this.uppTransactionId = uppTransactionId;
  }

  /**
   * Get currency
   * @return currency
  **/
  @ApiModelProperty(value = "")
  public String getCurrency() {
    return currency;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  /**
   * Get refno
   * @return refno
  **/
  @ApiModelProperty(value = "")
  public String getRefno() {
    return refno;
  }

  public void setRefno(String refno) {
    this.refno = refno;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PaymentModel paymentModel = (PaymentModel) o;
    // The chain stops at the first field that differs; null matches only null.
    return Objects.equals(this.amount, paymentModel.amount) &&
        Objects.equals(this.acqAuthorizationCode, paymentModel.acqAuthorizationCode) &&
        Objects.equals(this.authorizationCode, paymentModel.authorizationCode) &&
        Objects.equals(this.uppTransactionId, paymentModel.uppTransactionId) &&
        Objects.equals(this.currency, paymentModel.currency) &&
        Objects.equals(this.refno, paymentModel.refno);
  }

  @Override
  public int hashCode() {
    // Six all-null fields give 17 times 31 six times, which overflows int: 486695567 times 31
    // wraps to -2092306607, a valid if negative hash.
    int result = 17;
    result = 31 * result + Objects.hashCode(amount);
    result = 31 * result + Objects.hashCode(acqAuthorizationCode);
    result = 31 * result + Objects.hashCode(authorizationCode);
    result = 31 * result + Objects.hashCode(uppTransactionId);
    result = 31 * result + Objects.hashCode(currency);
    result = 31 * result + Objects.hashCode(refno);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PaymentModel {\n");
    
    // Every field is printed, each on its own line, with null shown as the text null.
    sb.append("  amount: ").append(amount).append("\n");
    sb.append("  acqAuthorizationCode: ").append(acqAuthorizationCode).append("\n");
    sb.append("  authorizationCode: ").append(authorizationCode).append("\n");
    sb.append("  uppTransactionId: ").append(uppTransactionId).append("\n");
    sb.append("  currency: ").append(currency).append("\n");
    sb.append("  refno: ").append(refno).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
