/*
 * Describes a vehicle as eight values that Gson maps to and from JSON under the keys in each
 * SerializedName: ids and sizes as Long, year as Integer, and names and the registration as
 * strings. The getters and setters pass values through without checks, so any field may be null.
 * equals, hashCode and toString walk the eight fields in declaration order, and any field added
 * later must be added to all three.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * VehicleModel
 */
@ApiModel(description = "")
public class VehicleModel {
  /**
   * vehicleId is compared along with every other field, so two records with the same id but a
   * different registrationNumber are not equal.
   */
  @SerializedName("vehicleId")
  private Long vehicleId = null;

  @SerializedName("brandName")
  private String brandName = null;

  @SerializedName("modelName")
  private String modelName = null;

  /**
   * year is the only Integer here while the other numeric fields are Long, which matters when
   * changing types, since Integer 5 and Long 5 are not equal under Objects.equals.
   */
  @SerializedName("year")
  private Integer year = null;

  @SerializedName("registrationNumber")
  private String registrationNumber = null;

  /**
   * engineSize and averageFuelConsumption hold whole numbers only, being Long, and no unit is
   * fixed by this class.
   */
  @SerializedName("engineSize")
  private Long engineSize = null;

  /**
   * The fuel type is a free-form name string rather than a fixed set of values.
   */
  @SerializedName("fuelTypeName")
  private String fuelTypeName = null;

  @SerializedName("averageFuelConsumption")
  private Long averageFuelConsumption = null;

  /**
   * Get vehicleId
   * @return vehicleId
  **/
  @ApiModelProperty(value = "")
  public Long getVehicleId() {
    return vehicleId;
  }

  /**
   * Replaces the id directly; null clears it.
   */
  public void setVehicleId(Long vehicleId) {
    this.vehicleId = vehicleId;
  }

  /**
   * Get brandName
   * @return brandName
  **/
  @ApiModelProperty(value = "")
  public String getBrandName() {
    return brandName;
  }

  public void setBrandName(String brandName) {
    this.brandName = brandName;
  }

  /**
   * Get modelName
   * @return modelName
  **/
  @ApiModelProperty(value = "")
  public String getModelName() {
    return modelName;
  }

  public void setModelName(String modelName) {
    this.modelName = modelName;
  }

  /**
   * Get year
   * @return year
  **/
  @ApiModelProperty(value = "")
  public Integer getYear() {
    return year;
  }

  public void setYear(Integer year) {
    this.year = year;
  }

  /**
   * Get registrationNumber
   * @return registrationNumber
  **/
  @ApiModelProperty(value = "")
  public String getRegistrationNumber() {
    return registrationNumber;
  }

  public void setRegistrationNumber(String registrationNumber) {
    this.registrationNumber = registrationNumber;
  }

  /**
   * Get engineSize
   * @return engineSize
  **/
  @ApiModelProperty(value = "")
  public Long getEngineSize() {
    return engineSize;
  }

  public void setEngineSize(Long engineSize) {
    this.engineSize = engineSize;
  }

  /**
   * Get fuelTypeName
   * @return fuelTypeName
  **/
  @ApiModelProperty(value = "")
  public String getFuelTypeName() {
    return fuelTypeName;
  }

  public void setFuelTypeName(String fuelTypeName) {
    this.fuelTypeName = fuelTypeName;
  }

  /**
   * Get averageFuelConsumption
   * @return averageFuelConsumption
  **/
  @ApiModelProperty(value = "")
  public Long getAverageFuelConsumption() {
    return averageFuelConsumption;
  }

  public void setAverageFuelConsumption(Long averageFuelConsumption) {
    this.averageFuelConsumption = averageFuelConsumption;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    VehicleModel vehicleModel = (VehicleModel) o;
    // The && chain stops at the first differing field, checking vehicleId first.
    return Objects.equals(this.vehicleId, vehicleModel.vehicleId) &&
        Objects.equals(this.brandName, vehicleModel.brandName) &&
        Objects.equals(this.modelName, vehicleModel.modelName) &&
        Objects.equals(this.year, vehicleModel.year) &&
        Objects.equals(this.registrationNumber, vehicleModel.registrationNumber) &&
        Objects.equals(this.engineSize, vehicleModel.engineSize) &&
        Objects.equals(this.fuelTypeName, vehicleModel.fuelTypeName) &&
        Objects.equals(this.averageFuelConsumption, vehicleModel.averageFuelConsumption);
  }

  @Override
  public int hashCode() {
    // Eight rounds of multiplying by 31 go past the int range and wrap silently, while equal
    // objects still produce equal codes.
    int result = 17;
    // Long.hashCode mixes the upper and lower 32 bits, so vehicleId 7 contributes 7 at this step.
    result = 31 * result + Objects.hashCode(vehicleId);
    result = 31 * result + Objects.hashCode(brandName);
    result = 31 * result + Objects.hashCode(modelName);
    result = 31 * result + Objects.hashCode(year);
    result = 31 * result + Objects.hashCode(registrationNumber);
    result = 31 * result + Objects.hashCode(engineSize);
    result = 31 * result + Objects.hashCode(fuelTypeName);
    result = 31 * result + Objects.hashCode(averageFuelConsumption);
    return result;
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class VehicleModel {\n");
    
    // Null fields print as null, and numbers print in decimal through StringBuilder.append.
    sb.append("  vehicleId: ").append(vehicleId).append("\n");
    sb.append("  brandName: ").append(brandName).append("\n");
    sb.append("  modelName: ").append(modelName).append("\n");
    sb.append("  year: ").append(year).append("\n");
    sb.append("  registrationNumber: ").append(registrationNumber).append("\n");
    sb.append("  engineSize: ").append(engineSize).append("\n");
    sb.append("  fuelTypeName: ").append(fuelTypeName).append("\n");
    sb.append("  averageFuelConsumption: ").append(averageFuelConsumption).append("\n");
    sb.append("}\n");
    return sb.toString();
  }
}
