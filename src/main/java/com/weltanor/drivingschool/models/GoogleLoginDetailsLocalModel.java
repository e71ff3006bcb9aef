/*
 * Carries a Google account's person name, given name, email and id, plus a social media name, as
 * an ISocialLoginModel and as a Parcelable. The five fields are all Strings, written by
 * writeToParcel and read by the protected constructor in one fixed order, with CREATOR as the way
 * Android reaches that constructor. Each field is set on its own through a setter with no checks,
 * so any of them may be null, and null round-trips through the parcel.
 */
package com.weltanor.drivingschool.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Details of a Google account, used to log in and, when the account is not known yet (406), to
 * sign up.
 */
public class GoogleLoginDetailsLocalModel implements ISocialLoginModel, Parcelable {
    private String personName;
    /**
     * Has a setter but no getter here; it is still written to and read from the parcel, so it
     * survives being passed between components.
     */
    private String personGivenName;
    private String personEmail;
    private String personId;
    /**
     * Set by callers; nothing in this class fixes or checks its value.
     */
    private String socialMediaName;

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPersonGivenName(String personGivenName) {
        this.personGivenName = personGivenName;
    }

    public String getPersonEmail() {
        return personEmail;
    }

    public void setPersonEmail(String personEmail) {
        this.personEmail = personEmail;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getSocialMediaName() {
        return socialMediaName;
    }

    public void setSocialMediaName(String socialMediaName) {
        this.socialMediaName = socialMediaName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(this.personName);
        dest.writeString(this.personGivenName);
        dest.writeString(this.personEmail);
        dest.writeString(this.personId);
        dest.writeString(this.socialMediaName);
    }

    public GoogleLoginDetailsLocalModel() {
    }

    /**
     * Five reads of the same type in a row: if this order drifts from writeToParcel, values land
     * in the wrong fields without any error.
     */
    protected GoogleLoginDetailsLocalModel(Parcel in) {
        this.personName = in.readString();
        this.personGivenName = in.readString();
        this.personEmail = in.readString();
        this.personId = in.readString();
        this.socialMediaName = in.readString();
    }

    /**
     * Android looks up this public static final field by the name CREATOR when reading the object
     * from a parcel.
     */
    public static final Parcelable.Creator<GoogleLoginDetailsLocalModel> CREATOR = new Parcelable.Creator<GoogleLoginDetailsLocalModel>() {
        @Override
        public GoogleLoginDetailsLocalModel createFromParcel(Parcel source) {
            return new GoogleLoginDetailsLocalModel(source);
        }

        @Override
        public GoogleLoginDetailsLocalModel[] newArray(int size) {
            return new GoogleLoginDetailsLocalModel[size];
        }
    };
}
