/*
 * Holds an instructor's account, contact, address and canton data, and flattens it into a Parcel
 * and back. writeToParcel and the protected constructor pair up field by field: the boxed id goes
 * through writeValue and readValue, the Strings through writeString, the boolean as a single byte,
 * the address as a nested Parcelable, and the canton list as a typed list rebuilt with
 * CantonModelLocal.CREATOR. Several fields have only setters here, yet all ten are carried through
 * the parcel.
 */
package com.weltanor.drivingschool.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An instructor with address and the cantons they teach in. All fields but expert are nullable.
 */
public class InstructorLocalModel implements Parcelable {
    private Integer userId;
    private String username;
    private String email;
    private String firstName;
    private String lastName;
    private String telephone;
    private String webPage;
    /**
     * Primitive, so it reads false until set and can never be null, unlike every other field here.
     */
    private boolean expert;
    /**
     * Unlike the sign-up form, nothing creates the address up front, so getAddress can return
     * null.
     */
    private AddressModelLocal address;
    private List<CantonModelLocal> cantonModelLocalList;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setWebPage(String webPage) {
        this.webPage = webPage;
    }

    public void setExpert(boolean expert) {
        this.expert = expert;
    }

    public AddressModelLocal getAddress() {
        return address;
    }

    /**
     * The reference is stored as given, not copied.
     */
    public void setAddress(AddressModelLocal address) {
        this.address = address;
    }

    /**
     * Stored as given; no getter exists here, but the list is still written into the parcel.
     */
    public void setCantonModelLocalList(List<CantonModelLocal> cantonModelLocalList) {
        this.cantonModelLocalList = cantonModelLocalList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order. A null canton list stays null.
        dest.writeValue(this.userId);
        dest.writeString(this.username);
        dest.writeString(this.email);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.telephone);
        dest.writeString(this.webPage);
        // The boolean goes in as the byte 1 or 0; the constructor reads any non-zero byte back as
        // true.
        dest.writeByte(this.expert ? (byte) 1 : (byte) 0);
        // writeParcelable writes the class name before the fields, so the reader can pick the
        // right CREATOR; a null address is written as a null marker.
        dest.writeParcelable(this.address, flags);
        // writeTypedList writes the size and then each element through its own writeToParcel.
        dest.writeTypedList(this.cantonModelLocalList);
    }

    public InstructorLocalModel() {
    }

    protected InstructorLocalModel(Parcel in) {
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.username = in.readString();
        this.email = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.telephone = in.readString();
        this.webPage = in.readString();
        this.expert = in.readByte() != 0;
        // The class loader lets readParcelable find the nested class named in the parcel; a null
        // marker gives back null.
        this.address = in.readParcelable(AddressModelLocal.class.getClassLoader());
        // createTypedArrayList reads the size and calls CantonModelLocal.CREATOR once for each
        // element, giving back an ArrayList.
        this.cantonModelLocalList = in.createTypedArrayList(CantonModelLocal.CREATOR);
    }

    public static final Parcelable.Creator<InstructorLocalModel> CREATOR = new Parcelable.Creator<InstructorLocalModel>() {
        @Override
        public InstructorLocalModel createFromParcel(Parcel source) {
            return new InstructorLocalModel(source);
        }

        @Override
        public InstructorLocalModel[] newArray(int size) {
            return new InstructorLocalModel[size];
        }
    };
}
