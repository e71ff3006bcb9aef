/*
 * Holds a deposit's amount and date and makes them Parcelable so a deposit can pass between
 * Android components. writeToParcel writes the amount and then the date, and the protected
 * constructor reads them back in that order; CREATOR is how Android reaches that constructor.
 */
package com.weltanor.drivingschool.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One deposit on a student's account: the amount and its date (yyyy-MM-dd).
 */
public class DepositlModelLocal implements Parcelable {
    /**
     * Boxed Double, written with writeValue so a missing amount comes back as null instead of 0.0.
     */
    private Double amount;
    /**
     * Kept as text; nothing here parses or checks the date format.
     */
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

    public DepositlModelLocal() {
    }

    protected DepositlModelLocal(Parcel in) {
        // readValue returns Object, so the value is cast back to Double.
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.transactionDate = in.readString();
    }

    public static final Parcelable.Creator<DepositlModelLocal> CREATOR = new Parcelable.Creator<DepositlModelLocal>() {
        @Override
        public DepositlModelLocal createFromParcel(Parcel source) {
            return new DepositlModelLocal(source);
        }

        @Override
        public DepositlModelLocal[] newArray(int size) {
            return new DepositlModelLocal[size];
        }
    };
}
