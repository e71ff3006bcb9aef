/*
 * Carries a Facebook account's id, name and email, both as an ISocialLoginModel and as a
 * Parcelable that can be put into an Intent or Bundle. All three fields are Strings; writeToParcel
 * writes them in the order id, name, email, and the protected constructor reads them back the same
 * way. A null field is written and read back as null.
 */
package com.weltanor.drivingschool.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Details of a Facebook account, used to log in and, when the account is not known yet (406), to
 * sign up.
 */
public class FacebookLoginDeatilsLocalModel implements ISocialLoginModel, Parcelable {
    /**
     * Kept as a String, as is each field here, so it is written with writeString.
     */
    private String id;
    private String name;
    private String email;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.email);
    }

    public FacebookLoginDeatilsLocalModel() {
    }

    /**
     * Called through CREATOR; because all three fields are Strings, swapping two reads would
     * silently swap their values with no error.
     */
    protected FacebookLoginDeatilsLocalModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.email = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild the object from a parcel.
     */
    public static final Parcelable.Creator<FacebookLoginDeatilsLocalModel> CREATOR = new Parcelable.Creator<FacebookLoginDeatilsLocalModel>() {
        @Override
        public FacebookLoginDeatilsLocalModel createFromParcel(Parcel source) {
            return new FacebookLoginDeatilsLocalModel(source);
        }

        @Override
        public FacebookLoginDeatilsLocalModel[] newArray(int size) {
            return new FacebookLoginDeatilsLocalModel[size];
        }
    };
}
