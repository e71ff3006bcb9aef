/*
 * Holds one student's identity, contact details, date of birth, address and lesson prices in a
 * form that Android can pass between components as a Parcelable. The sending side calls
 * writeToParcel, and the receiving side goes through CREATOR, which hands the parcel to the
 * protected constructor. Because of that pairing, a field added to one side must be added at the
 * same position on the other. The no-argument constructor and the setters are the way to build an
 * instance in code.
 */
package com.weltanor.drivingschool.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A student with address and lesson prices. The date of birth is in the remote format
 * (yyyy-MM-dd). All fields are nullable.
 */
public class StudentLocal implements Parcelable {
    /**
     * This is an Integer written with writeValue rather than writeInt, so a missing id stays null
     * after the parcel round trip instead of turning into 0.
     */
    private Integer userId;
    private String username;
    private String firstName;
    private String lastName;
    private String email;
    private String telephone;
    private String dateOfBirth;
    /**
     * The address is a nested Parcelable. writeParcelable writes a null marker for it when it is
     * unset, and readParcelable then gives back null.
     */
    private AddressModelLocal addressModelLocal;
    private LessonTypePriceModelLocal lessonTypePrice;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public AddressModelLocal getAddressModelLocal() {
        return addressModelLocal;
    }

    public void setAddressModelLocal(AddressModelLocal addressModelLocal) {
        this.addressModelLocal = addressModelLocal;
    }

    public LessonTypePriceModelLocal getLessonTypePrice() {
        return lessonTypePrice;
    }

    public void setLessonTypePrice(LessonTypePriceModelLocal lessonTypePrice) {
        this.lessonTypePrice = lessonTypePrice;
    }

    @Override
    public int describeContents() {
        // The value 0 means no file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeValue(this.userId);
        dest.writeString(this.username);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.telephone);
        dest.writeString(this.dateOfBirth);
        dest.writeParcelable(this.addressModelLocal, flags);
        dest.writeParcelable(this.lessonTypePrice, flags);
    }

    /**
     * A parcel-free instance starts with every field null, and the caller fills it through the
     * setters.
     */
    public StudentLocal() {
    }

    protected StudentLocal(Parcel in) {
        // readValue returns Object, so the cast is needed. A null that was written comes back as
        // null.
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.username = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.telephone = in.readString();
        this.dateOfBirth = in.readString();
        // The nested type's class loader is passed so the framework can find that type's CREATOR.
        // Both nested reads must keep the order address, then lesson price.
        this.addressModelLocal = in.readParcelable(AddressModelLocal.class.getClassLoader());
        this.lessonTypePrice = in.readParcelable(LessonTypePriceModelLocal.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels a
     * StudentLocal, for example from an Intent extra.
     */
    public static final Parcelable.Creator<StudentLocal> CREATOR = new Parcelable.Creator<StudentLocal>() {
        @Override
        public StudentLocal createFromParcel(Parcel source) {
            return new StudentLocal(source);
        }

        @Override
        public StudentLocal[] newArray(int size) {
            // The array is only allocated, and every slot starts as null.
            return new StudentLocal[size];
        }
    };
}
