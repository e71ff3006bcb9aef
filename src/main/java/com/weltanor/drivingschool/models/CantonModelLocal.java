/*
 * Carries a canton's id, code and name, and converts them to and from an Android Parcel. The three
 * values are written in the same order the Parcel constructor reads them.
 */
package com.weltanor.drivingschool.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CantonModelLocal implements Parcelable {
    private Long cantonId;
    private String cantonCode;
    private String cantonName;

    public Long getCantonId() {
        return cantonId;
    }

    public void setCantonId(Long cantonId) {
        this.cantonId = cantonId;
    }

    public String getCantonCode() {
        return cantonCode;
    }

    public void setCantonCode(String cantonCode) {
        this.cantonCode = cantonCode;
    }

    public String getCantonName() {
        return cantonName;
    }

    public void setCantonName(String cantonName) {
        this.cantonName = cantonName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed id so that a null id survives the round trip as null;
        // the two strings may also be null.
        dest.writeValue(this.cantonId);
        dest.writeString(this.cantonCode);
        dest.writeString(this.cantonName);
    }

    public CantonModelLocal() {
    }

    protected CantonModelLocal(Parcel in) {
        // Reads must follow the write order: id, then code, then name.
        this.cantonId = (Long) in.readValue(Long.class.getClassLoader());
        this.cantonCode = in.readString();
        this.cantonName = in.readString();
    }

    /**
     * The framework uses this to rebuild single instances and sized arrays from a Parcel.
     */
    public static final Parcelable.Creator<CantonModelLocal> CREATOR = new Parcelable.Creator<CantonModelLocal>() {
        @Override
        public CantonModelLocal createFromParcel(Parcel source) {
            return new CantonModelLocal(source);
        }

        @Override
        public CantonModelLocal[] newArray(int size) {
            return new CantonModelLocal[size];
        }
    };
}
