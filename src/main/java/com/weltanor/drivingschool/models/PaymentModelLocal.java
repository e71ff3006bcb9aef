/*
 * Holds the details of a payment: amount, currency, a reference string and three numeric codes or
 * ids, all as nullable values. It does not implement Parcelable, so, unlike the Parcelable models,
 * it cannot be written with writeParcelable.
 */
package com.weltanor.drivingschool.models;

public class PaymentModelLocal {
    /**
     * Stored as a Double, so fractional amounts are held in binary floating point and may not be
     * exact.
     */
    private Double amount;
    private Long acqAuthorizationCode;
    private Long authorizationCode;
    private Long uppTransactionId;
    private String currency;
    private String refno;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Long getAcqAuthorizationCode() {
        return acqAuthorizationCode;
    }

    public void setAcqAuthorizationCode(Long acqAuthorizationCode) {
        this.acqAuthorizationCode = acqAuthorizationCode;
    }

    public Long getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(Long authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public Long getUppTransactionId() {
        return uppTransactionId;
    }

    public void setUppTransactionId(Long uppTransactionId) {
        this.uppTransactionId = uppTransactionId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getRefno() {
        return refno;
    }

    public void setRefno(String refno) {
        this.refno = refno;
    }
}
