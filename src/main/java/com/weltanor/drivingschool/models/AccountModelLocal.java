/*
 * Holds an account's deposit, discount and withdrawal lists and converts them to and from an
 * Android Parcel. writeToParcel writes the three lists in one order. The Parcel constructor reads
 * them back in the same order, each into a new ArrayList. The CREATOR exposes that constructor to
 * the framework.
 */
package com.weltanor.drivingschool.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltanor.drivingschool.models.adapters.DiscountModelLocal;

import java.util.ArrayList;
import java.util.List;

public class AccountModelLocal implements Parcelable {


    private List<DepositlModelLocal> deposits;
    private List<DiscountModelLocal> discounts;
    private List<WithdrawalModelLocal> withdrawals;

    public List<DepositlModelLocal> getDeposits() {
        return deposits;
    }

    public void setDeposits(List<DepositlModelLocal> deposits) {
        this.deposits = deposits;
    }

    public List<DiscountModelLocal> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<DiscountModelLocal> discounts) {
        this.discounts = discounts;
    }

    public List<WithdrawalModelLocal> getWithdrawals() {
        return withdrawals;
    }

    public void setWithdrawals(List<WithdrawalModelLocal> withdrawals) {
        this.withdrawals = withdrawals;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order deposits, discounts, withdrawals must match the reads in the Parcel
        // constructor. Each element must be a type that writeList can store, such as a Parcelable.
        dest.writeList(this.deposits);
        dest.writeList(this.discounts);
        dest.writeList(this.withdrawals);
    }

    public AccountModelLocal() {

    }

    protected AccountModelLocal(Parcel in) {
        // Lists are recreated here, so a list written as null comes back as an empty list rather
        // than null. The class loaders let readList rebuild elements of these model types.
        this.deposits = new ArrayList<DepositlModelLocal>();
        in.readList(this.deposits, DepositlModelLocal.class.getClassLoader());
        this.discounts = new ArrayList<DiscountModelLocal>();
        in.readList(this.discounts, DiscountModelLocal.class.getClassLoader());
        this.withdrawals = new ArrayList<WithdrawalModelLocal>();
        in.readList(this.withdrawals, WithdrawalModelLocal.class.getClassLoader());
    }

    public static final Parcelable.Creator<AccountModelLocal> CREATOR = new Parcelable.Creator<AccountModelLocal>() {
        @Override
        public AccountModelLocal createFromParcel(Parcel source) {
            return new AccountModelLocal(source);
        }

        @Override
        public AccountModelLocal[] newArray(int size) {
            return new AccountModelLocal[size];
        }
    };
}
