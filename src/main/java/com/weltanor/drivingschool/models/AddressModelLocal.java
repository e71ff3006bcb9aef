/*
 * Holds a postal address as six independent fields and lets Android pass it between components by
 * writing it to a Parcel and rebuilding it. writeToParcel and the protected Parcel constructor
 * handle the fields in matching order with matching write and read calls, and CREATOR is the entry
 * point Android uses to reach that constructor. The Strings and the boxed post code all come back
 * as null when written as null.
 */
package com.weltanor.drivingschool.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Postal address of a student, an instructor or a lesson pickup. All fields are nullable.
 */
public class AddressModelLocal implements Parcelable {
    private String streetName;
    private String buildingNumber;
    private String apartmentNumber;
    /**
     * Boxed Integer so it can be null, which is why it goes through writeValue and readValue
     * rather than writeInt.
     */
    private Integer postCode;
    private String cityName;
    private String countryName;

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public String getApartmentNumber() {
        return apartmentNumber;
    }

    public void setApartmentNumber(String apartmentNumber) {
        this.apartmentNumber = apartmentNumber;
    }

    public Integer getPostCode() {
        return postCode;
    }

    public void setPostCode(Integer postCode) {
        this.postCode = postCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(this.streetName);
        dest.writeString(this.buildingNumber);
        dest.writeString(this.apartmentNumber);
        // writeValue stores a type tag before the value, so a null post code is written and read
        // back as null, which writeInt could not do.
        dest.writeValue(this.postCode);
        dest.writeString(this.cityName);
        dest.writeString(this.countryName);
    }

    public AddressModelLocal() {
    }

    /**
     * Called only through CREATOR when a parcel is read; each read must mirror the write in
     * writeToParcel.
     */
    protected AddressModelLocal(Parcel in) {
        this.streetName = in.readString();
        this.buildingNumber = in.readString();
        this.apartmentNumber = in.readString();
        // readValue returns Object, so the result is cast back to Integer; the class loader
        // argument is the one passed to readValue.
        this.postCode = (Integer) in.readValue(Integer.class.getClassLoader());
        this.cityName = in.readString();
        this.countryName = in.readString();
    }

    /**
     * Android finds this public static final field by the name CREATOR when it rebuilds the object
     * from a parcel.
     */
    public static final Parcelable.Creator<AddressModelLocal> CREATOR = new Parcelable.Creator<AddressModelLocal>() {
        @Override
        public AddressModelLocal createFromParcel(Parcel source) {
            return new AddressModelLocal(source);
        }

        @Override
        public AddressModelLocal[] newArray(int size) {
            return new AddressModelLocal[size];
        }
    };
}
