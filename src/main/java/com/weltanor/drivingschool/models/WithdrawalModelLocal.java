/*
 * Holds one withdrawal, an amount and its date, and makes it Parcelable. writeToParcel writes the
 * two fields, and the protected constructor, reached through CREATOR, reads them back in the same
 * order: amount first, then date.
 */
package com.weltanor.drivingschool.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One withdrawal on a student's account: the amount and its date (yyyy-MM-dd).
 */
public class WithdrawalModelLocal implements Parcelable {
    /**
     * The amount is a boxed Double written with writeValue, so a missing amount survives the
     * parcel as null rather than 0.0.
     */
    private Double amount;
    private String transactionDate;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.amount);
        dest.writeString(this.transactionDate);
    }

    public WithdrawalModelLocal() {
    }

    protected WithdrawalModelLocal(Parcel in) {
        // This read must mirror the write order exactly. Reading the string first would misread
        // the whole parcel.
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.transactionDate = in.readString();
    }

    /**
     * Android finds this field by its name when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<WithdrawalModelLocal> CREATOR = new Parcelable.Creator<WithdrawalModelLocal>() {
        @Override
        public WithdrawalModelLocal createFromParcel(Parcel source) {
            return new WithdrawalModelLocal(source);
        }

        @Override
        public WithdrawalModelLocal[] newArray(int size) {
            return new WithdrawalModelLocal[size];
        }
    };
}
