/*
 * Describes one vehicle with nullable boxed and String fields, and implements Android's Parcelable
 * so an instance can be flattened into a Parcel and rebuilt from it. writeToParcel and the
 * protected Parcel constructor must handle the fields in the same order, and CREATOR is the entry
 * point the framework calls to rebuild instances and arrays.
 */
package com.weltanor.drivingschool.models;

import android.os.Parcel;
import android.os.Parcelable;

public class VehicleModelLocal implements Parcelable {
    /**
     * Boxed types let every numeric field be null; writeValue and readValue carry that null
     * through a parcel round trip.
     */
    private Long vehicleId;
    private Long averageFuelConsumption;
    private Long engineSize;
    private String registrationNumber;
    private Integer year;
    private String fuelTypeName;
    private String modelName;
    private String brandName;

    public Long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Long getAverageFuelConsumption() {
        return averageFuelConsumption;
    }

    public void setAverageFuelConsumption(Long averageFuelConsumption) {
        this.averageFuelConsumption = averageFuelConsumption;
    }

    public Long getEngineSize() {
        return engineSize;
    }

    public void setEngineSize(Long engineSize) {
        this.engineSize = engineSize;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public String getFuelTypeName() {
        return fuelTypeName;
    }

    public void setFuelTypeName(String fuelTypeName) {
        this.fuelTypeName = fuelTypeName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor exactly; adding or
        // moving a field means changing both in the same position, or every later field is read
        // into the wrong slot.
        dest.writeValue(this.vehicleId);
        dest.writeValue(this.averageFuelConsumption);
        dest.writeValue(this.engineSize);
        dest.writeString(this.registrationNumber);
        dest.writeValue(this.year);
        dest.writeString(this.fuelTypeName);
        dest.writeString(this.modelName);
        dest.writeString(this.brandName);
    }

    /**
     * Needed explicitly because declaring the Parcel constructor removes Java's implicit
     * no-argument constructor.
     */
    public VehicleModelLocal() {
    }

    protected VehicleModelLocal(Parcel in) {
        // readValue returns Object, so each value is cast back to the boxed type that writeValue
        // stored in that position.
        this.vehicleId = (Long) in.readValue(Long.class.getClassLoader());
        this.averageFuelConsumption = (Long) in.readValue(Long.class.getClassLoader());
        this.engineSize = (Long) in.readValue(Long.class.getClassLoader());
        this.registrationNumber = in.readString();
        this.year = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fuelTypeName = in.readString();
        this.modelName = in.readString();
        this.brandName = in.readString();
    }

    /**
     * Parcelable requires this public static field; createFromParcel delegates to the Parcel
     * constructor and newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<VehicleModelLocal> CREATOR = new Parcelable.Creator<VehicleModelLocal>() {
        @Override
        public VehicleModelLocal createFromParcel(Parcel source) {
            return new VehicleModelLocal(source);
        }

        @Override
        public VehicleModelLocal[] newArray(int size) {
            return new VehicleModelLocal[size];
        }
    };
}
